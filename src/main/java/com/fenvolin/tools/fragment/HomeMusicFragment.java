/*
 * Plays songs from a fetched list with one MediaPlayer owned by the fragment. lazyLoad requests
 * the list and keeps its callback. A tapped item starts a second request built from a field of its
 * map, and MusicPlayCallback gets the kept callback, the item and the tapped view. play then swaps
 * the player's source, and onDestroy releases the player.
 */
package com.fenvolin.tools.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentHomeMusicBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.HashMap;

import http.HttpRequest2;

/**
 * A page of songs (HomeMusicFragment$1 fills it); a tapped song's stream address is fetched
 * (MusicPlayCallback) and played here.
 */
public class HomeMusicFragment extends BaseFragment<FragmentHomeMusicBinding> {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private HomeMusicFragment$1 listCallback;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeMusicBinding binding, FragmentActivity context) {
        binding.rv.setItemViewCacheSize(999);
    }

    @Override
    public void lazyLoad() {
        // Kept in a field because handleItemClick passes it on; a click before lazyLoad runs would
        // pass null.
        listCallback = new HomeMusicFragment$1(this);
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 75);
        request.build().enqueue(listCallback);
    }

    public void handleItemClick(View view, int position, Object item) {
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        // item must be a HashMap, or the cast throws. Its value under the decoded key is appended
        // to the base address.
        request.url = stringDecrypt("", 75) + ((HashMap) item).get(stringDecrypt("", 75));
        request.build().enqueue(new MusicPlayCallback(listCallback, (HashMap) item, view));
    }

    public void play(String name, String artist, String url, Drawable cover) {
        CommonUtils.loadingDialog.dismiss();
        try {
            // reset returns the player to idle so a new source can be set even while a song is
            // playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Playback begins only when asynchronous preparation finishes, so the caller's thread
            // never blocks on the stream.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMusicSearch(HomeMusicFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, MusicSearchActivity.class));
    }

    @Override
    public void onDestroy() {
        // Once released, the player cannot be reused, so play must not be reached after this
        // point.
        mediaPlayer.release();
        super.onDestroy();
    }

    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[(index * 2) + 1]));
            }
            // For seed 75, the only one used here, key is 75 ^ 53 = 0x7E. previous carries each
            // decoded byte forward, so byte n depends on every byte before it.
            byte key = (byte) (i ^ 53);
            byte previous = (byte) (bytes[0] ^ 5);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
