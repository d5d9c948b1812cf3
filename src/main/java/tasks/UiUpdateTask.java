/*
 * Plays a checked link in a VideoView. That view is reached through whichever of the two callback
 * types is given. A non-video content type leaves the screen unchanged. For the short-video
 * screen, run also reveals the player box and makes button1 copy the link.
 */
package tasks;

import android.view.View;

import com.google.android.exoplayer2.util.MimeTypes;
import com.fenvolin.tools.activity.ExpressCallback;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.ShortVideoResultCallback;
import com.fenvolin.tools.utils.CommonUtils;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Runs on the UI thread once a parsed video link has been checked (its content type and length
 * are in info): a video link is played in the player of the screen that asked for it; the short-video
 * screen shows its player box and its copy button copies the link.
 */
public final class UiUpdateTask implements Runnable {
    private final Object callback;
    private final String[] info;
    private final String link;

    public UiUpdateTask(Object callback, String[] info, String link, int kind) {
        this.callback = callback;
        this.info = info;
        this.link = link;
    }

    @Override
    public void run() {
        // info[0] is the content type, judged with ExoPlayer's MimeTypes.
        if (!MimeTypes.isVideo(info[0])) {
            return;
        }
        // callback must be an ExpressCallback or a ShortVideoResultCallback; anything else throws
        // ClassCastException.
        VideoView videoView = callback instanceof ExpressCallback
                ? ((ExpressCallback) callback).owner.outer.binding.videoview
                : ((ShortVideoResultCallback) callback).owner.activity.binding.videoview;
        if (callback instanceof ShortVideoResultCallback) {
            ShortVideoActivity activity = ((ShortVideoResultCallback) callback).owner.activity;
            activity.binding.linear.setVisibility(View.VISIBLE);
            // Each run replaces the previous listener, so the button always copies the latest
            // link.
            activity.binding.button1.setOnClickListener(v -> CommonUtils.copyToClipboard(activity.context, link));
        }
        // The view is released first, so it drops what it was playing before the new URL is set
        // and started.
        videoView.release();
        videoView.setUrl(link);
        videoView.start();
    }
}
