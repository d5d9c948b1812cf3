/*
 * Plays a video stream full screen, taking the address and title from the launching intent and
 * playing them through an ExoPlayer-backed video view. initActivity hides the system bars, builds
 * a StandardVideoController from completion, error, gesture, prepare and title components,
 * attaches it, then starts playback. One intent flag picks a live or on-demand control bar, and
 * another turns off seeking. The lifecycle overrides pause, resume and release the player. Each
 * intent key is produced by stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLivePlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerBinding> {

    /**
     * Components are added to this controller before it is attached to the video view in
     * initActivity.
     */
    private StandardVideoController controller;
    private String speed = stringDecrypt("", 49);
    private String proportion = stringDecrypt("", 49);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        // The fullScreen flag and hideBar only take effect when init applies the collected bar
        // settings, so init comes last.
        immersionBar.init();

        // The player factory is set before the URL and before start, so playback uses the
        // ExoPlayer backend.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 49)));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new GestureView(this));
        // If this flag is true, the live control bar is added; if it is false or missing, the
        // on-demand bar is added instead.
        if (getIntent().getBooleanExtra(stringDecrypt("", 49), false)) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView controlGestureView = new VodControlView(this);
            controller.addControlComponent(controlGestureView);
        }
        controller.addControlComponent(new PrepareView(this));
        // Seeking is allowed only when this flag is false or absent.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 49), false));
        TitleView titleView = new TitleView(this);
        // back button of the title bar
        titleView.findViewById(2131230846).setOnClickListener(v -> {
            onBackPressed();
        });
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 49)));
        controller.addControlComponent(titleView);
        // The controller is attached after all its components are added, and playback starts last.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }


    // Decodes a hex-pair encoded string, undoing a chained XOR with the given key.
    public static String stringDecrypt(String data, int keyInt) {
        try {
            // Each pair of input characters makes one byte, with the first character's index in
            // keyChars as the high nibble and the second's as the low nibble; an odd trailing
            // character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] s = new byte[len];
            String keyChars = "";
            for (int i = 0; i < len; i++) {
                s[i] = (byte) ((keyChars.indexOf(chars[i * 2]) << 4) | keyChars.indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) (keyInt ^ 0);
            // Unmasking is chained: byte 0 is XORed with 'A', and each later byte with the already
            // unmasked byte before it and the key, so the bytes must be processed in order.
            s[0] = (byte) (s[0] ^ 'A');
            for (int i = 1; i < len; i++) {
                s[i] = (byte) (s[i] ^ s[i - 1] ^ key);
            }
            String encoding = "";
            return new String(s, encoding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }
}
