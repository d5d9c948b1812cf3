/*
 * Plays songs from the queue held by PlaylistManager. Session commands all go through play: play
 * starts or resumes, skip moves by one, and finishing a song moves on. play picks the current list
 * by comparing list references with those it saw last, writes the chosen index back to the
 * manager, publishes metadata, then fetches a page by the song's media id and cuts the stream
 * address out of it. Once the player is prepared it starts, and update publishes the playback
 * state and refreshes MusicNotification.
 */
package com.fenvolin.music.notification;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import http.HttpRequest2;

/**
 * Plays the queue of PlaylistManager for the music screens: the session's play and skip commands
 * pick the song, its stream address is asked for by the song's id, and MusicNotification shows it.
 */
public class MusicService extends MediaBrowserServiceCompat {
    /**
     * One player for the service's whole life; each new song resets it rather than creating
     * another.
     */
    private final MediaPlayer player = new MediaPlayer();
    private MediaSessionCompat session;
    /**
     * items is the queue now playing; lastItems and lastPlaylist are the manager's list objects
     * seen at the last change, compared by reference to spot a new choice.
     */
    private List<MediaBrowserCompat.MediaItem> items, lastItems, lastPlaylist;
    /**
     * Starts at -1 so the first play never counts as a resume.
     */
    private int index = -1;
    /**
     * Kept so update can hand the current song's details to the notification.
     */
    private MediaMetadataCompat metadata;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, getClass().getSimpleName());
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                play(0);
            }

            @Override
            public void onPause() {
                player.pause();
                update(false);
            }

            @Override
            public void onSkipToNext() {
                play(1);
            }

            @Override
            public void onSkipToPrevious() {
                play(-1);
            }
        });
        setSessionToken(session.getSessionToken());
        // Stored before any play command can arrive, since the notification needs the session's
        // token.
        MusicNotification.getInstance().mediaSession = session;
        player.setOnPreparedListener(mp -> {
            // Playback starts only when asynchronous preparation ends, and only then is the state
            // set to playing.
            mp.start();
            update(true);
        });
        // A finished song moves to the next one, wrapping from the last back to the first.
        player.setOnCompletionListener(mp -> play(1));
    }

    // step 0 plays the song the lists chose (or resumes it), 1 and -1 move through the queue.
    private void play(int step) {
        PlaylistManager manager = PlaylistManager.getInstance();
        List<MediaBrowserCompat.MediaItem> chosen = items;
        // Lists are compared by reference: a new list object from the manager counts as a new
        // choice, while changes made inside the same list object are not noticed here.
        if (manager.playlist != lastPlaylist) {
            chosen = lastPlaylist = manager.playlist;
            // Records the current mediaItems too, so the same object is not taken again on the
            // next call.
            lastItems = manager.mediaItems;
        } else if (manager.mediaItems != lastItems) {
            chosen = lastItems = manager.mediaItems;
        }
        if (chosen == null || chosen.isEmpty()) {
            // With nothing to play, every command is ignored and the player is left as it is.
            return;
        }
        // Play on the same queue and index resumes the paused song instead of fetching it again.
        if (step == 0 && chosen == items && manager.currentIndex == index) {
            player.start();
            update(true);
            return;
        }
        items = chosen;
        // floorMod wraps both ways: with 5 songs, index 4 plus 1 gives 0 and index 0 minus 1 gives
        // 4.
        index = Math.floorMod(manager.currentIndex + step, items.size());
        // Written back so the lists and the next play command see the song now playing.
        manager.currentIndex = index;
        MediaDescriptionCompat song = items.get(index).getDescription();
        // Metadata is published before the address is fetched, so the session shows the new song
        // while it loads.
        session.setMetadata(metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, String.valueOf(song.getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, String.valueOf(song.getSubtitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.getMediaId())
                .build());
        HttpRequest2 request = new HttpRequest2();
        // The song's media id is appended to a fixed address to ask for its stream.
        request.url = stringDecrypt("", 57) + song.getMediaId();
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Reset is required before setDataSource can be called on a player that
                    // already held a song; any failure here is only logged and playback does not
                    // start.
                    player.reset();
                    // The stream address is the text between two fixed markers in the reply.
                    player.setDataSource(CommonUtils.substringBetween((String) result, stringDecrypt("", 57), stringDecrypt("", 57)));
                    player.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void update(boolean playing) {
        // The session is made active on the first state change and stays active.
        session.setActive(true);
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1f)
                .build());
        // Every play or pause change refreshes the notification with the latest metadata.
        MusicNotification.getInstance().show(this, metadata, playing);
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Returns a root for every caller, named after this app's package.
        return new BrowserRoot(getPackageName(), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Every parent id gets a copy of the manager's current items, so later changes to that
        // list do not alter a result already sent.
        result.sendResult(new ArrayList<>(PlaylistManager.getInstance().mediaItems));
    }

    @Override
    public void onDestroy() {
        // The player and session are released before the base class is destroyed.
        player.release();
        session.release();
        super.onDestroy();
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two input characters make one byte, so an odd final character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                // The first character's position in the lookup alphabet gives the high four bits,
                // the second's the low four.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // The byte key is 0x36 XOR key1; for key1 57 that is 0x0F.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each byte is undone with the key and the already restored previous byte, so one
                // wrong byte spoils every byte after it.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is logged and an empty string returned instead of an exception.
        return "";
    }
}
