/*
 * Handles a string result for the music search screen by resetting the activity's shared
 * MediaPlayer and setting its data source to a substring cut from the result. It then starts
 * asynchronous preparation and attaches prepared and completion listeners that hold this callback.
 * An IOException is printed and closes the loading dialog, while onError does nothing.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.IOException;

public final class MusicPrepareCallback extends ResultCallback<String> {
    public final MusicSearchActivity activity;

    public MusicPrepareCallback(MusicSearchActivity activity) {
        super(2);
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override // com.fenvolin.tools.utils.ResultCallback
    public final void onSuccess(String str) {
        try {
            // Reset comes first because MediaPlayer accepts setDataSource only in the idle state,
            // and the player may already hold an earlier track.
            MusicSearchActivity.getMediaPlayer(activity).reset();
            MusicSearchActivity.getMediaPlayer(activity).setDataSource(CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
            MusicSearchActivity.getMediaPlayer(activity).prepareAsync();
            MusicSearchActivity.getMediaPlayer(activity).setOnPreparedListener(new MusicPreparedListener(this));
            MusicSearchActivity.getMediaPlayer(activity).setOnCompletionListener(new PlayerCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtils.loadingDialog.dismiss();
        }
    }

    /**
     * Turns pairs of characters into bytes through their positions in a lookup string, reverses a
     * chained XOR keyed on fixed bytes, and builds a String. Any exception is printed and gives an
     * empty string.
     */
    public static String decodeString(String s) {
        try {
            int i = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i];
            for (int i1 = 0; i1 < i; i1++) {
                int i2 = i1 * 2;
                int i3 = "".indexOf(cs[i2]) << 4;
                bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
            }
            byte b = (byte) 61;
            byte b1 = (byte) (bs[0] ^ 0x7d);
            bs[0] = b1;
            for (int i1 = 1; i1 < i; i1++) {
                b1 = (byte) (b1 ^ bs[i1] ^ b);
                bs[i1] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.fenvolin.tools.utils.ResultCallback
    public final void onError(Exception exc) {
    }
}
