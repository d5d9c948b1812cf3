/*
 * Keeps one process-wide media browser bound to MusicService and, once the service reports the
 * connection, builds a controller from the browser's session token. mediaController stays null
 * until onConnected has run, and the caller's callback is invoked only after it is set.
 */
package com.fenvolin.music.notification;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

/**
 * The app's link to MusicService: the media browser, and once it is connected the controller
 * through which the song lists start playback.
 */
public class MusicServiceConnection {
    private static final MusicServiceConnection INSTANCE = new MusicServiceConnection();
    public MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;

    public static MusicServiceConnection getInstance() {
        return INSTANCE;
    }

    public void connect(Context context, MediaBrowserCompat.ConnectionCallback callback) {
        // A second call returns at once, even while the first connection is still pending, so the
        // callback passed to it is never invoked.
        if (mediaBrowser != null) {
            return;
        }
        Context app = context.getApplicationContext();
        mediaBrowser = new MediaBrowserCompat(app, new ComponentName(app, MusicService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                // The controller is set before the caller's callback runs, so the callback can
                // already use it.
                mediaController = new MediaControllerCompat(app, mediaBrowser.getSessionToken());
                callback.onConnected();
            }
        }, null);
        mediaBrowser.connect();
    }
}
