/*
 * Makes a grey copy of the bitmap, box-blurs it in two passes with a sliding sum, then divides
 * grey by blur pixel by pixel. The result is written into a pool bitmap of the source size.
 */
package transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that turns a picture into a pencil sketch: the grey image colour-dodged
 * with its blurred negative, so flat areas go white and edges stay as dark strokes.
 */
public class SketchTransformation extends BitmapTransformation {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight(), n = w * h;
        // Three full-size int buffers: source pixels (later the result), grey values, and the
        // row-blurred grey.
        int[] px = new int[n], grey = new int[n], tmp = new int[n];
        toTransform.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < n; i++) {
            int c = px[i];
            // Integer luma with weights 0.299, 0.587 and 0.114 summing to 1000; white gives 255000
            // / 1000 = 255.
            grey[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
        }
        // Box blur of the grey image (the blurred negative is 255 minus it), rows then columns.
        int r = Math.max(2, Math.min(w, h) / 80), d = 2 * r + 1;
        // Radius example: a shortest side of 600 gives r = 7 and window d = 15; below 160 px r
        // stays 2 and d is 5.
        for (int y = 0; y < h; y++) {
            int row = y * w, sum = 0;
            // The first window is centred on x = 0, with indices clamped, so edge pixels repeat.
            for (int x = -r; x <= r; x++) sum += grey[row + Math.min(Math.max(x, 0), w - 1)];
            for (int x = 0; x < w; x++) {
                tmp[row + x] = sum / d;
                // Slides the window by adding the pixel entering at x + r + 1 and dropping the one
                // leaving at x - r, so each step costs the same whatever r is.
                sum += grey[row + Math.min(x + r + 1, w - 1)] - grey[row + Math.max(x - r, 0)];
            }
        }
        for (int x = 0; x < w; x++) {
            int sum = 0;
            // The same clamped sliding window, down each column of the row-blurred values.
            for (int y = -r; y <= r; y++) sum += tmp[Math.min(Math.max(y, 0), h - 1) * w + x];
            for (int y = 0; y < h; y++) {
                // The divisor is the blur plus 1, never zero. Example: grey 200 under blur 200
                // gives 51200 / 201 = 254, near white; a dark stroke of 60 under blur 200 gives
                // 15360 / 201 = 76.
                int i = y * w + x;
                // Colour dodge: grey / (1 - negative) = grey / blurred grey.
                int v = Math.min(255, grey[i] * 256 / (sum / d + 1));
                // Keeps the source alpha and writes v into red, green and blue.
                px[i] = (px[i] & 0xff000000) | v << 16 | v << 8 | v;
                sum += tmp[Math.min(y + r + 1, h - 1) * w + x] - tmp[Math.max(y - r, 0) * w + x];
            }
        }
        // The output has the source's width and height; setPixels overwrites every pixel, so
        // nothing from a reused pool bitmap remains.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * All instances are equal and hash alike, so Glide's memory cache treats any two as the same
     * transformation.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SketchTransformation;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // There are no parameters, so the class name alone is the disk cache key.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }
}
