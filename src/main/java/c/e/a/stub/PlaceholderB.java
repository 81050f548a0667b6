/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package c.e.a.stub;

public class PlaceholderB {
}
