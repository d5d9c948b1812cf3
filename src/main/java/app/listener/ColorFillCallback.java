/*
 * Serves either as a pixel filter that writes inverted colours into an int array or as an action
 * that hands a load request and the stored int to a LoadMoreListener; result must hold the type
 * that the chosen role casts it to.
 */
package app.listener;

import android.graphics.Color;

import com.fenvolin.tools.utils.ImageFilter;

import app.task.Actions;

public final class ColorFillCallback implements Actions.Action, ImageFilter.PixelFilter {

    public final Object result;
    public final int height;

    public ColorFillCallback(int height, Object result) {
        this.result = result;
        this.height = height;
    }

    @Override
    public void fillPixel(int x, int y, int alpha, int red, int green, int blue) {
        // Row-major index that uses height as the row stride: x=3, y=2, height=10 gives offset 23.
        int offset = y * height + x;

        // Stores the pixel with its colour channels inverted.
        int rr = 255 - red;
        int gg = 255 - green;
        int bb = 255 - blue;

        ((int[]) result)[offset] = Color.argb(alpha, rr, gg, bb);
    }

    @Override
    public void invoke(Object o) {
        LoadMoreListener.Request myLoad = (LoadMoreListener.Request) result;

        ((LoadMoreListener) o).applyWidth(myLoad, height);
    }
}
