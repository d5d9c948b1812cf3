/*
 * Keeps one process-wide holder for the music media session and posts the playback notification
 * for it. MusicService stores its session here in onCreate and calls show on every play or pause
 * change. show does nothing when a stored on/off preference is false, and otherwise replaces the
 * single notification with the current title, subtitle and state. The session must be stored
 * before the first show, because the notification's media style reads its token.
 */
package com.fenvolin.music.notification;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The music service's media session and its notification, which the drawer switch of the main
 * screen turns off.
 */
public class MusicNotification {
    /**
     * Created eagerly, so getInstance always returns the same object.
     */
    private static final MusicNotification INSTANCE = new MusicNotification();
    /**
     * Set by MusicService; show reads its token and fails if it is still null.
     */
    public MediaSessionCompat mediaSession;

    public static MusicNotification getInstance() {
        return INSTANCE;
    }

    public void show(Context context, MediaMetadataCompat metadata, boolean playing) {
        // Mode 0 is the private preferences mode; a missing preference reads as true, so
        // notifications show until the setting is turned off.
        if (!context.getSharedPreferences(stringDecrypt("", 41), 0).getBoolean(stringDecrypt("", 41), true)) {
            return;
        }
        // A fixed id of 1 makes every call replace the previous notification instead of adding
        // another; it is ongoing only while playing, so a paused one can be swiped away.
        NotificationManagerCompat.from(context).notify(1, new NotificationCompat.Builder(context, stringDecrypt("", 41))
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(metadata.getDescription().getTitle())
                .setContentText(metadata.getDescription().getSubtitle())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()))
                .setOngoing(playing)
                .build());
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two characters form one byte, so an odd final character is ignored.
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
            // The byte key is 0x36 XOR key1; for key1 41 that is 0x1F.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each byte is restored from the key and the previous restored byte, so one error
                // carries into all later bytes.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is logged and an empty string returned instead of thrown.
        return "";
    }
}
