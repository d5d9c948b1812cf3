/*
 * One drawing step that paints onto the canvas it is given.
 */
package canvas;

import android.graphics.Canvas;

public interface DrawOperation {
    void draw(Canvas canvas);
}
