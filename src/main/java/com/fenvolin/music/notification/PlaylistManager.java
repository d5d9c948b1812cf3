/*
 * Shared holder for the play queue: a single instance whose public fields are read and written
 * directly, with no locking and no check that currentIndex lies inside either list.
 */
package com.fenvolin.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue the music service plays from. The song lists fill one of the two item lists (the last
 * one assigned is played) and the index of the tapped song.
 */
public class PlaylistManager {
    private static final PlaylistManager INSTANCE = new PlaylistManager();
    public List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
    /**
     * Starts null, unlike mediaItems, which starts as an empty list.
     */
    public List<MediaBrowserCompat.MediaItem> playlist;
    public int currentIndex;

    public static PlaylistManager getInstance() {
        return INSTANCE;
    }
}
