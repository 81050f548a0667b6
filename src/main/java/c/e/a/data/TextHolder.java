/*
 * Immutable holder for a single string, set once in the constructor.
 */
package c.e.a.data;

public class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
