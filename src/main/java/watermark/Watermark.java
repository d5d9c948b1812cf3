/*
 * Draws marks onto a mutable ARGB_8888 copy of a picture, so the input bitmap stays as it was. The
 * image mark goes down first and then each text mark, so later marks paint over earlier ones. Each
 * text is first rendered into its own bitmap sized to that text. draw then rotates any mark and
 * either tiles it over the whole canvas or places it at the origin.
 */
package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import watermarkbean.WatermarkText;

// Draws the marks over a copy of the picture; outputImage is the result (null without a picture).
public class Watermark {
    public final Bitmap outputImage;

    public Watermark(Context context, Bitmap backgroundImage, Bitmap watermarkImage, WatermarkText watermarkText,
                     List<WatermarkText> watermarkTexts, boolean tileMode) {
        if (backgroundImage == null) {
            outputImage = null;
            return;
        }
        // A Canvas can draw only into a mutable bitmap, hence the copy with mutable set to true.
        outputImage = backgroundImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputImage);
        if (watermarkImage != null) {
            draw(canvas, watermarkImage, 0, tileMode);
        }
        // A new list leaves the caller's list intact and puts watermarkText last, on top of the
        // others.
        List<WatermarkText> texts = new ArrayList<>(watermarkTexts);
        if (watermarkText != null) {
            texts.add(watermarkText);
        }
        for (WatermarkText text : texts) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(text.textColor);
            paint.setAlpha(Math.max(0, Math.min(255, text.textAlpha)));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, text.textSize, context.getResources().getDisplayMetrics()));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // At least 1x1, because createBitmap rejects a zero size such as the width of a
            // zero-width text.
            Bitmap mark = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(text.text))),
                    Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent)), Bitmap.Config.ARGB_8888);
            // ascent is negative, so a baseline at -ascent puts the tallest glyph at the top edge.
            new Canvas(mark).drawText(text.text, 0, -metrics.ascent, paint);
            draw(canvas, mark, text.position.rotation, tileMode);
        }
    }

    // Draws the mark turned by rotation degrees: repeated over the whole picture in tile mode, else at the top left.
    private static void draw(Canvas canvas, Bitmap mark, double rotation, boolean tileMode) {
        Matrix matrix = new Matrix();
        matrix.setRotate((float) rotation);
        Bitmap turned = Bitmap.createBitmap(mark, 0, 0, mark.getWidth(), mark.getHeight(), matrix, true);
        if (tileMode) {
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(turned, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawPaint(paint);
        } else {
            canvas.drawBitmap(turned, 0, 0, null);
        }
    }
}
