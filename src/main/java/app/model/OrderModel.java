/*
 * An empty class that holds no state and defines no methods.
 */
package app.model;

public class OrderModel {
}
