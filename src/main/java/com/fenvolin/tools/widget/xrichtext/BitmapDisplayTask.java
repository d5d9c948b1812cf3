/*
 * Holds one bitmap with the host, target and info it belongs to. When run, it passes all four to
 * the host's outer text through fillBmp.
 */
package com.fenvolin.tools.widget.xrichtext;

import android.graphics.Bitmap;

public final class BitmapDisplayTask implements XRichText.RichTextTask {
    public final XRichText.RichTextHost host;
    public final XRichText.RichTextTarget target;
    public final XRichText.RichTextInfo info;
    public final Bitmap bitmap;

    public BitmapDisplayTask(XRichText.RichTextHost host, XRichText.RichTextTarget target, XRichText.RichTextInfo info, Bitmap bitmap) {
        this.host = host;
        this.target = target;
        this.info = info;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // This runs on whichever thread calls run. TaskExecutor's MAIN_HANDLER calls it on the
        // main looper when the task arrives as a message object.
        host.getOuterText().fillBmp(target, info, bitmap);
    }
}
