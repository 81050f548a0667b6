/*
 * An empty class that declares no fields, methods or behaviour.
 */
package app.model;

public class AreaModel {
}
