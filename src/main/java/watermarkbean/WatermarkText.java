/*
 * Plain mutable settings for one text mark, which default to black at alpha 50 and 20 sp; only the
 * text is fixed at construction.
 */
package watermarkbean;

import android.graphics.Color;

// A text mark: colour, alpha (0-255), size in sp, and its position, turned by rotation degrees.
public class WatermarkText {
    public final String text;
    public int textColor = Color.BLACK;
    public int textAlpha = 50;
    public float textSize = 20;
    public final Position position = new Position();

    public WatermarkText(String text) {
        this.text = text;
    }

    public static class Position {
        public double rotation;
    }
}
