/*
 * A single-method interface that turns a float value into text.
 */
package slider;

// Formats a slider value as its label text.
public interface ValueFormatter {
    String formatLabel(float value);
}
