/*
 * Parses HTML into styled text whose image tags become empty RichTextTarget drawables, then fills
 * each target once its bitmap has been downloaded. For every image, RichTextHost starts a download
 * on TaskExecutor.EXECUTOR and posts a BitmapDisplayTask message to TaskExecutor.MAIN_HANDLER.
 * fillBmp sizes an image to the view's content width and resets the text so the layout makes room.
 * Set the downloader before calling text, because each image uses the one set when the HTML is
 * parsed.
 */
package com.fenvolin.tools.widget.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for an article in HTML: the text shows at once, each image is fetched in the
 * background with the given downloader and put in its place when it arrives.
 */
public class XRichText extends AppCompatTextView {
    private Callback callback;
    private BitmapFetcher downloader;

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes links in the parsed HTML respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Receives the rich text's events; the screens use it with no overrides. */
    public interface Callback {
    }

    /** Work posted to the main thread through TaskExecutor.MAIN_HANDLER. */
    public interface RichTextTask {
        void run();
    }

    /** One image of the text: its address. */
    public static final class RichTextInfo {
        public final String url;

        public RichTextInfo(String url) {
            this.url = url;
        }
    }

    /** The image's place in the text; empty until the image has been fetched. */
    public static final class RichTextTarget extends Drawable {
        /**
         * Stays null until filled; the target then draws it, and the target's bounds decide how
         * much space it takes in the text.
         */
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** Makes a place for each image of the text and starts fetching it. */
    public final class RichTextHost implements Html.ImageGetter {
        public XRichText getOuterText() {
            return XRichText.this;
        }

        @Override
        public Drawable getDrawable(String source) {
            RichTextTarget target = new RichTextTarget();
            RichTextInfo info = new RichTextInfo(source);
            // Read once per image while parsing, so a later imageDownloader call does not reach
            // downloads already started; with no downloader the image place stays empty.
            BitmapFetcher fetcher = downloader;
            if (fetcher != null) {
                // The download runs off the calling thread; the result reaches the main thread
                // only through the message below.
                TaskExecutor.EXECUTOR.execute(() -> {
                    try {
                        Bitmap bitmap = fetcher.download(info.url);
                        // A null bitmap or an exception leaves the place empty; the exception is
                        // printed.
                        if (bitmap != null) {
                            Message.obtain(TaskExecutor.MAIN_HANDLER, 0, new BitmapDisplayTask(this, target, info, bitmap)).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            // Returned at once with zero-size bounds, so the text first shows without room for the
            // image.
            return target;
        }
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText imageDownloader(BitmapFetcher downloader) {
        this.downloader = downloader;
        return this;
    }

    /** Shows the HTML text; images follow as they arrive. */
    public void text(String html) {
        // Html.fromHtml calls getDrawable once per img tag during this call.
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, new RichTextHost(), null));
    }

    /** Puts a fetched image in its place, scaled to the text's width, and lays the text out again. */
    public void fillBmp(RichTextTarget target, RichTextInfo info, Bitmap bitmap) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so the image keeps its own pixel width.
        if (width <= 0) {
            width = bitmap.getWidth();
        }
        // Keeps the aspect ratio: a 1000×500 bitmap in text 600 px wide becomes 300 px tall.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        target.drawable = new BitmapDrawable(getResources(), bitmap);
        target.drawable.setBounds(0, 0, width, height);
        target.setBounds(0, 0, width, height);
        // Setting the same text again makes the layout measure the target's new bounds.
        setText(getText());
    }
}
