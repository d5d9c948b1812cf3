/*
 * Runs on the UI thread after a parse. When the first returned entry contains a decoded marker, it
 * reveals the result panel, shows a toast, builds and plays the video address, and attaches button
 * listeners carrying the request URL. Otherwise it does nothing.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;

import com.fenvolin.tools.databinding.ActivityExpressBinding;

import kotlinx.coroutines.internal.LinkHelper;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class ExpressParseRunnable implements Runnable {
    public final ExpressParseCallback parent;
    public final String[] urls;
    public final String url;

    @Override
    public final void run() {
        ExpressParseCallback callback = parent;
        callback.getClass();
        // The marker, toast text and address parts are held as hex literals and turned into text
        // with ExpressParseCallback.decode each time this runs.
        if (urls[0].contains(ExpressParseCallback.decode("5962707c77"))) {
            ExpressActivity$1 owner = callback.owner;
            LayoutChangeAnimator.animateNextLayout(((ActivityExpressBinding) owner.this$0.binding).getRoot());
            ExpressActivity activity = owner.this$0;
            ((ActivityExpressBinding) activity.binding).linear.setVisibility(View.VISIBLE);
            Toast.makeText(activity.context, ExpressParseCallback.decode("c732793805730b1365081268"), Toast.LENGTH_SHORT).show();
            BaseVideoView videoview = ((ActivityExpressBinding) activity.binding).videoview;
            String prefix = ExpressParseCallback.decode("47617d79");
            String toRemove = ExpressParseCallback.decode("73");
            String videoUrl = url;
            // The playback address is the decoded prefix joined to the request URL with every
            // occurrence of the decoded substring removed, then passed through
            // LinkHelper.decodeLink. start is called only after setUrl.
            videoview.setUrl(LinkHelper.decodeLink(prefix + videoUrl.replace(toRemove, "")));
            ((ActivityExpressBinding) activity.binding).videoview.start();
            ((ActivityExpressBinding) activity.binding).button1
                    .setOnClickListener(new handlers.ChipClickListener(2, callback, videoUrl));
            ((ActivityExpressBinding) activity.binding).button2
                    .setOnClickListener(new ExpressClickListener(0, callback, videoUrl));
        }
    }

    public ExpressParseRunnable(ExpressParseCallback parent, String[] urls, String url) {
        this.parent = parent;
        this.urls = urls;
        this.url = url;
    }
}
