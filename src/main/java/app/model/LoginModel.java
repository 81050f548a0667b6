/*
 * An empty class: nothing is declared in it to use.
 */
package app.model;

public class LoginModel {
}
