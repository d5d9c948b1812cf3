/*
 * Serves two roles. As a Callbacks invoker it forwards the bitmap field, cast to a payload,
 * together with width to setWidth. As a pixel filter it writes one rescaled opaque colour per call
 * into the pixels array.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PixelMapper implements app.callback.Callbacks.Invoker, com.fenvolin.tools.utils.ImageFilter.PixelFilter {
   public final Object bitmap;
   public final Object pixels;
   public final int width;

   @Override public void invoke(Object l) {
     ((LoadMoreListener) l).setWidth((LoadMoreListener.Payload) bitmap, width);
   }
   
   // Rescales each channel so that the reference colour (r, g, b) becomes full white.
   @Override public void mapPixel(final int x, final int y, final int ignored, int r, int g, int b) {
      Bitmap bmp = (Bitmap)bitmap;
      // pixels is read as a row-major array of width columns, so (x, y) lands at index x + y *
      // width.
      int p = bmp.getPixel(x, y);

      // Each channel becomes 255 * pixel / reference, clamped to 255. With a reference r of 200, a
      // red of 100 gives 127, and a red of 250 gives 318, capped at 255. A zero pixel channel
      // yields 0.
      int red = Color.red(p);
      int green = Color.green(p);
      int blue = Color.blue(p);

      ((int[]) pixels)[x + y * width] = Color.argb(255, Math.min(255, (int) (255F / (r / (float) red))), Math.min(255, (int) (255F / (g / (float) green))), Math.min(255, (int) (255F / (b / (float) blue))));
   }
   
   public PixelMapper(int width, Object bitmap, Object pixels) {
      this.bitmap = bitmap;
      this.pixels = pixels;
      this.width = width;
   }
}
