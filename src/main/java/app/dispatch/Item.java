/*
 * Describes a row item by its width and height, which the grid sizer multiplies into an area.
 */
package app.dispatch;

/** One item of an app.core.Row, with its size in pixels; -1 marks an unknown dimension. */
public class Item {
    public int w;
    public int h;
}
