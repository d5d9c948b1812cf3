package tasks;

import com.fenvolin.tools.activity.ExpressCallback;
import com.fenvolin.tools.activity.ShortVideoResultCallback;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Runs on the UI thread once a parsed video link has been checked (its content type and length
 * are in info): plays the link in the player of the screen that asked for it.
 */
public final class UiUpdateTask implements Runnable {
    private final Object callback;
    private final String link;

    public UiUpdateTask(Object callback, String[] info, String link, int kind) {
        this.callback = callback;
        this.link = link;
    }

    @Override
    public void run() {
        VideoView videoView = callback instanceof ExpressCallback
                ? ((ExpressCallback) callback).owner.outer.binding.videoview
                : ((ShortVideoResultCallback) callback).owner.activity.binding.videoview;
        videoView.release();
        videoView.setUrl(link);
        videoView.start();
    }
}
