/*
 * Plays one video full screen under a controller built from library components. initActivity hides
 * the system bars and calls finish() when a file check under the app's files directory fails. It
 * then sets an ExoPlayer factory, builds the controls, takes the title and URL from intent extras
 * and starts playback. The lifecycle overrides pause the player in onPause, resume it in onResume
 * and release it in onDestroy.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjPlayerBinding;
import com.fenvolin.tools.utils.FileUtils;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.LiveControlView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class WwPlayerActivity extends BaseActivity<ActivityXjPlayerBinding> {

    private StandardVideoController controller;
    private String speed = stringDecrypt("", 4), proportion = stringDecrypt("", 4);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The full-screen flag and hidden bars take effect only when init() runs after them.
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The checked path is getFilesDir(), a decoded string and a value from MainActivity.task
        // joined as text.
        if (!FileUtils.isFile2(
                context.getFilesDir() + stringDecrypt("", 4) + MainActivity.task.get(stringDecrypt("", 4)))) {
            finish();
        }
        // The player factory is set before the URL and start() so playback runs on ExoPlayer.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        controller = new StandardVideoController(this);
        // Components are added before the controller is attached to the view in
        // setVideoController.
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new GestureView(this));
        // This boolean extra chooses on-demand controls when false or missing and live controls
        // when true.
        if (!getIntent().getBooleanExtra(stringDecrypt("", 4), false)) {
            VodControlView controlGestureView = new VodControlView(this);
            controller.addControlComponent(controlGestureView);
        } else {
            controller.addControlComponent(new LiveControlView(this));
        }
        controller.addControlComponent(new PrepareView(this));
        // Seeking is allowed only when the boolean extra read here is false or missing.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 4), false));
        TitleView controlTitleView = new TitleView(this);
        // The title bar's back button goes through onBackPressed, like the system back key.
        controlTitleView.findViewById(R.id.back).setOnClickListener(o -> onBackPressed());

        controlTitleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 4)));
        controller.addControlComponent(controlTitleView);
        binding.videoView.setVideoController(controller);
        // The URL is set before start() so playback has a source.
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 4)));
        binding.videoView.start();
    }

    // Decodes a hex-encoded string with a chained XOR
    public static String stringDecrypt(String s, int key) {
        // Same decoder with mask key ^ 0x77 and first-byte constant 0x66; key 4 gives 0x04 ^ 0x77
        // = 0x73.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x77);
            byte current = (byte) (bytes[0] ^ 0x66);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed so it holds no resources after the
        // screen closes.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is in the background; onResume continues it on
        // return.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }
}
