/*
 * Holds the inputs of a Watermark. The context and background picture are fixed at construction,
 * while the image mark may be set later and text marks appended to the mutable list.
 */
package watermark;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import watermarkbean.WatermarkText;

// What a Watermark is made from: the picture, an optional image mark and further text marks.
public class LoadMoreListener {
    public final Context context;
    public final Bitmap backgroundImage;
    public Bitmap watermarkImage;
    public final List<WatermarkText> watermarkTexts = new ArrayList<>();

    public LoadMoreListener(Context context, Bitmap backgroundImage) {
        this.context = context;
        this.backgroundImage = backgroundImage;
    }
}
