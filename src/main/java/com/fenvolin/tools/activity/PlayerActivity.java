/*
 * A full-screen video player screen. initActivity hides the system bars and configures the
 * binding's video view with an Exo player factory and the URL and title from the launching intent.
 * It then builds a StandardVideoController whose components depend on a boolean intent extra: the
 * live branch adds LiveControlView, and the other branch adds ParseControlPanel, whose speed and
 * proportion buttons open right-side drawer popups. The popups are inner classes. They read and
 * write the activity's speed and proportion fields to mark the current choice, and they change the
 * video view's speed or screen scale type. Lifecycle callbacks pause, resume and release the video
 * view.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPlayerBinding;
import com.fenvolin.tools.widget.ParseControlPanel;
import com.lxj.xpopup.core.PopupInfo;

import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.GestureView;

import xyz.doikki.videocontroller.StandardVideoController;

import com.fenvolin.tools.activity.DialogButtonListener;

import popup.PopupCreator;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * The video view comes from ActivityPlayerBinding through the binding field of BaseActivity, and
 * both inner popup classes reach it through the outer instance.
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    /**
     * Set once in initActivity. It is kept so the controller outlives that method together with
     * the components added to it.
     */
    private StandardVideoController controller;  //视频控制器
    /**
     * Holds the value of the speed option last chosen. Each CustomDrawerPopupView compares it in
     * onCreate to pick which row to recolor, and the selectSpeed methods overwrite it. A new popup
     * is built on every click, so this field is the only thing that carries the choice from one
     * opening to the next.
     */
    private String speed = stringDecrypt("", 78);  //播放速度
    /**
     * Plays the same role as speed, but for CustomDrawerPopupView1: its onCreate reads the field
     * and its ratio methods overwrite it.
     */
    private String proportion = stringDecrypt("", 78);  //播放参数



    /**
     * 初始化界面
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        //使用沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // fullScreen must be set on the bar params before init() applies them, together with the
        // hide flag on the next line.
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The factory is set before setUrl and start, so playback goes through the Exo-backed
        // player.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        // The intent string extra is the media address. A missing extra gives null from
        // getStringExtra.
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 78)));
        // Components are added in order and the controller is attached only at the end, so every
        // component is in place before the view starts.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new CompleteView(this));
        // The boolean extra defaults to false, so a caller that omits it gets the non-live branch
        // with the speed and proportion panel.
        if (getIntent().getBooleanExtra(stringDecrypt("", 78), false)) {
            // The live branch fixes scale type 1 and offers no proportion popup, so the scale
            // cannot be changed afterwards.
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(this));
        } else {
            // Both button listeners are attached before the panel is added to the controller. Each
            // click builds a fresh popup through showSpeedPopup or showProportionPopup.
            ParseControlPanel parseControlPanel = new ParseControlPanel(this);
            parseControlPanel.findViewById(R.id.tv_speed).setOnClickListener(this::showSpeedPopup);
            parseControlPanel.findViewById(R.id.tv_proportion).setOnClickListener(this::showProportionPopup);
            controller.addControlComponent(parseControlPanel);
        }
        controller.addControlComponent(new PrepareView(this));
        // This uses the same boolean extra as the branch above, negated. When it is true, seeking
        // is disabled; when it is missing, seeking stays enabled.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 78), false));
        // The title's back view routes to goBack, which reuses onBackPressed so the back button
        // and the title button take one path.
        TitleView controlTitleView = new TitleView(this);
        controlTitleView.findViewById(R.id.back).setOnClickListener(this::goBack);
        controlTitleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 78)));
        controller.addControlComponent(controlTitleView);
        // The controller is attached only after all components are added. start() then begins
        // loading the URL set earlier.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    /**
     * Method-reference target for the title view's back button. The view argument is ignored.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * 显示播放速度的弹窗
     */
    public void showSpeedPopup(View view) {
        // Takes the PopupInfo held by a new PopupCreator.Builder and sets it to open at
        // DialogButtonListener.Right with no status or navigation bar. It is assigned to the popup
        // before show() is called.
        PopupInfo popupInfo = new PopupCreator.Builder().popupInfo;
        popupInfo.popupPosition = DialogButtonListener.Right;
        popupInfo.hasStatusBar = popupInfo.hasNavigationBar = Boolean.FALSE;
        // The popup is an inner class, so it writes to this activity's speed field and video view
        // directly.
        CustomDrawerPopupView drawerPopupView = new CustomDrawerPopupView(this);
        drawerPopupView.popupInfo = popupInfo;
        drawerPopupView.show();
    }

    //播放速度弹窗
    public class CustomDrawerPopupView extends com.lxj.xpopup.core.DrawerPopupView {
        //解密字符串
        public static String stringDecrypt(String data, int skey) {
            // Inside this class, unqualified stringDecrypt calls resolve to this nested copy,
            // which uses the constants 13 and 96 rather than the outer method's 68 and 22. An
            // odd-length input drops its last character, because len is length divided by two.
            try {
                int len = data.length() / 2;
                char[] dataChars = data.toCharArray();
                byte[] dataBytes = new byte[len];

                for (int index = 0; index < len; ++index) {
                    // Each pair of characters gives one byte: the first character's position in
                    // the lookup string is shifted left four bits to form the high nibble, and the
                    // second character's position fills the low nibble.
                    int value = "".indexOf(dataChars[index * 2]) << 4;
                    value |= "".indexOf(dataChars[index * 2 + 1]);
                    dataBytes[index] = (byte) value;
                }

                // With skey 10, the key is 13 ^ 10 = 7.
                byte key = (byte) (13 ^ skey);
                byte current = (byte) (96 ^ dataBytes[0]);
                dataBytes[0] = current;

                // Each output byte is the previous output XOR the current input byte XOR the key.
                // Output therefore depends on every earlier byte, so the bytes must be processed
                // in order from the start. For input bytes 5 and 3 with key 7, the first output is
                // 96 ^ 5 = 101, and the next is 101 ^ 3 ^ 7 = 97.
                for (int index = 1; index < len; ++index) {
                    current = (byte) (current ^ dataBytes[index] ^ key);
                    dataBytes[index] = current;
                }
                // The byte array is turned into text using the charset named by the string
                // literal. An unsupported name throws, which the catch below handles.
                return new String(dataBytes, "");
            } catch (Exception e) {
                // Any failure, including a bad charset or a bad index, is logged and the fallback
                // string is returned. Callers never see an exception, and the result reaches
                // Color.parseColor as it is.
                e.printStackTrace();
                return "";
            }
        }

        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            // Layout resource id for the drawer content. onCreate looks up its five rows and five
            // click targets by literal ids.
            return 2131427731;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // These five text views are the labels that get recolored. Their ids are the same
            // literals that CustomDrawerPopupView1 looks up in its own layout.
            TextView speed075x = findViewById(2131231616);
            TextView speed1x = findViewById(2131231623);
            TextView speed125x = findViewById(2131231624);
            TextView speed15x = findViewById(2131231625);
            TextView speed2x = findViewById(2131231626);


            // Each of the five checks compares the shared speed field with a stored value and
            // recolors the matching row when they are equal. The checks are independent, so
            // several rows, or none, can be recolored.
            if (speed.equals(stringDecrypt("", 10))) {
                speed075x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            }
            if (speed.equals(stringDecrypt("", 10))) {
                speed1x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            }
            if (speed.equals(stringDecrypt("", 10))) {
                speed125x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            }
            if (speed.equals(stringDecrypt("", 10))) {
                speed15x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            }
            if (speed.equals(stringDecrypt("", 10))) {
                speed2x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            }

            // Each click target passes its own option's text view first and the other four after
            // it. Each select method colors the first argument with its first color call and the
            // remaining four with the other calls.
            findViewById(2131230887).setOnClickListener(v -> selectSpeed0_75x(speed075x, speed1x, speed125x, speed15x, speed2x, v));
            findViewById(2131230888).setOnClickListener(v -> selectSpeed1x(speed1x, speed075x, speed125x, speed15x, speed2x, v));
            findViewById(2131230889).setOnClickListener(v -> selectSpeed1_25x(speed125x, speed1x, speed075x, speed15x, speed2x, v));
            findViewById(2131230890).setOnClickListener(v -> selectSpeed1_5x(speed15x, speed1x, speed125x, speed075x, speed2x, v));
            findViewById(2131230891).setOnClickListener(v -> selectSpeed2x(speed2x, speed1x, speed125x, speed15x, speed075x, v));
        }

        // One listener for all five buttons: the clicked button's option is passed first.
        public static void selectSpeedOption(CustomDrawerPopupView p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) {
            // Dispatches on the clicked view's id, reordering the five text views so that the
            // clicked option comes first, as the lambdas in onCreate do. An id outside the five
            // cases does nothing.
            switch (v.getId()) {
                case 2131230887: p.selectSpeed0_75x(a, b, c, d, e, v); break;
                case 2131230888: p.selectSpeed1x(b, a, c, d, e, v); break;
                case 2131230889: p.selectSpeed1_25x(c, b, a, d, e, v); break;
                case 2131230890: p.selectSpeed1_5x(d, b, c, a, e, v); break;
                case 2131230891: p.selectSpeed2x(e, b, c, d, a, v); break;
            }
        }

        /**
         * Sets the playback rate on the outer video view, records the choice in the outer speed
         * field so the next popup can read it, then recolors all five rows. The four sibling
         * methods below follow the same steps with rates 1.0, 1.25, 1.5 and 2.0.
         */
        private void selectSpeed0_75x(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            binding.videoView.setSpeed(0.75f);
            speed = stringDecrypt("", 10);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
        }

        /**
         * This has the same steps as selectSpeed0_75x, with rate 1.0f. The argument order supplied
         * by its caller decides which row receives the first color.
         */
        public void selectSpeed1x(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            binding.videoView.setSpeed(1.0f);
            speed = stringDecrypt("", 10);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
        }

        public void selectSpeed1_25x(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            binding.videoView.setSpeed(1.25f);
            speed = stringDecrypt("", 10);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
        }

        public void selectSpeed1_5x(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            binding.videoView.setSpeed(1.5f);
            speed = stringDecrypt("", 10);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
        }

        public void selectSpeed2x(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            binding.videoView.setSpeed(2.0f);
            speed = stringDecrypt("", 10);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 10)));
        }
    }

    /**
     * 显示播放参数的弹窗
     */
    private void showProportionPopup(View view) {
        // Builds the PopupInfo the same way showSpeedPopup does, with right position and no bars,
        // but attaches it to the proportion drawer.
        PopupInfo popupInfo = new PopupCreator.Builder().popupInfo;
        popupInfo.popupPosition = DialogButtonListener.Right;
        popupInfo.hasStatusBar = popupInfo.hasNavigationBar = Boolean.FALSE;
        CustomDrawerPopupView1 drawerPopupView = new CustomDrawerPopupView1(this);
        drawerPopupView.popupInfo = popupInfo;
        drawerPopupView.show();
    }

    //播放参数弹窗类定义
    public class CustomDrawerPopupView1 extends com.lxj.xpopup.core.DrawerPopupView {
        //解密字符串
        public static String stringDecrypt(String data, int skey) {
            // This is a third copy of the decoder. Its constants 16 and 38 give, for skey 121, a
            // key of 16 ^ 121 = 105, and calls inside this class resolve here.
            try {
                int len = data.length() / 2;
                char[] dataChars = data.toCharArray();
                byte[] dataBytes = new byte[len];

                for (int index = 0; index < len; ++index) {
                    int value = "".indexOf(dataChars[index * 2]) << 4;
                    value |= "".indexOf(dataChars[index * 2 + 1]);
                    dataBytes[index] = (byte) value;
                }

                byte key = (byte) (16 ^ skey);
                byte current = (byte) (38 ^ dataBytes[0]);
                dataBytes[0] = current;

                for (int index = 1; index < len; ++index) {
                    current = (byte) (current ^ dataBytes[index] ^ key);
                    dataBytes[index] = current;
                }
                return new String(dataBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }


        public CustomDrawerPopupView1(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            // Layout resource id for the proportion drawer. Its rows and click targets use the
            // same literal ids as the speed drawer's layout.
            return 2131427730;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The five labels are fetched in layout order. The local names do not decide behavior;
            // only the argument order passed to the select methods does.
            TextView default1 = findViewById(2131231616);
            TextView proportion16Af9 = findViewById(2131231623);
            TextView proportion4Af3 = findViewById(2131231624);
            TextView originalProportion = findViewById(2131231625);
            TextView proportionCor = findViewById(2131231626);

            // This mirrors the speed popup: the shared proportion field is compared with each
            // row's stored value to decide which rows start recolored.
            if (proportion.equals(stringDecrypt("", 121))) {
                default1.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            }
            if (proportion.equals(stringDecrypt("", 121))) {
                proportion16Af9.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            }
            if (proportion.equals(stringDecrypt("", 121))) {
                proportion4Af3.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            }
            if (proportion.equals(stringDecrypt("", 121))) {
                originalProportion.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            }
            if (proportion.equals(stringDecrypt("", 121))) {
                proportionCor.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            }

            // The click targets pass their views in different orders. The third target calls
            // selectOriginalRatio and the fourth calls select4By3Ratio, so each method colors
            // whichever view it receives first.
            findViewById(2131230887).setOnClickListener(v -> selectDefaultRatio(default1, proportion16Af9, proportion4Af3, originalProportion, proportionCor, v));
            findViewById(2131230888).setOnClickListener(v -> select16By9Ratio(proportion16Af9, default1, proportion4Af3, originalProportion, proportionCor, v));
            findViewById(2131230889).setOnClickListener(v -> selectOriginalRatio(proportion4Af3, proportion16Af9, default1, originalProportion, proportionCor, v));
            findViewById(2131230890).setOnClickListener(v -> select4By3Ratio(originalProportion, proportion16Af9, proportion4Af3, default1, proportionCor, v));
            findViewById(2131230891).setOnClickListener(v -> selectCropRatio(proportionCor, proportion16Af9, proportion4Af3, originalProportion, default1, v));
        }

        // One listener for all five buttons: the clicked button's option is passed first.
        public static void selectScaleOption(CustomDrawerPopupView1 p, TextView a, TextView b, TextView c, TextView d, TextView e, View v) {
            // This is a static version of the onCreate wiring that chooses the method by view id.
            // Unlike the lambdas, it calls selectOriginalRatio for the third id with the third
            // view first.
            switch (v.getId()) {
                case 2131230887: p.selectDefaultRatio(a, b, c, d, e, v); break;
                case 2131230888: p.select16By9Ratio(b, a, c, d, e, v); break;
                case 2131230889: p.selectOriginalRatio(c, b, a, d, e, v); break;
                case 2131230890: p.select4By3Ratio(d, b, c, a, e, v); break;
                case 2131230891: p.selectCropRatio(e, b, c, d, a, v); break;
            }
        }

        public void selectDefaultRatio(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            // Scale type 0. Each ratio method passes a fixed integer to setScreenScaleType, stores
            // its choice in the outer proportion field, and recolors the five rows. The parameter
            // names are taken from the speed methods.
            binding.videoView.setScreenScaleType(0);
            proportion = stringDecrypt("", 121);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
        }

        public void select16By9Ratio(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            binding.videoView.setScreenScaleType(1);
            proportion = stringDecrypt("", 121);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
        }

        private void select4By3Ratio(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            // This passes scale type 3 to the video view, as the code shows.
            binding.videoView.setScreenScaleType(3);
            proportion = stringDecrypt("", 121);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
        }

        public void selectOriginalRatio(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            // This passes scale type 4 to the video view.
            binding.videoView.setScreenScaleType(4);
            proportion = stringDecrypt("", 121);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
        }

        public void selectCropRatio(TextView tv_speed_0_75x, TextView tv_speed_1x, TextView tv_speed_1_25, TextView tv_speed_1_5x, TextView tv_speed_2x, View v) {
            // This passes scale type 5 to the video view. The five methods between them use 0, 1,
            // 3, 4 and 5.
            binding.videoView.setScreenScaleType(5);
            proportion = stringDecrypt("", 121);
            tv_speed_0_75x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_25.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_1_5x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
            tv_speed_2x.setTextColor(Color.parseColor(stringDecrypt("", 121)));
        }
    }

    //解密字符串
    public static String stringDecrypt(String data, int skey) {
        try {
            // The outer copy is used by the activity's field initializers and initActivity. With
            // skey 78, its key is 68 ^ 78 = 10.
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] dataBytes = new byte[len];

            for (int index = 0; index < len; ++index) {
                int value = "".indexOf(dataChars[index * 2]) << 4;
                value |= "".indexOf(dataChars[index * 2 + 1]);
                dataBytes[index] = (byte) value;
            }

            byte key = (byte) (68 ^ skey);
            // The first byte is XORed only with the fixed value 22. For an input byte of 5, this
            // gives 19; a next input byte of 3 then gives 19 ^ 3 ^ 10 = 26.
            byte current = (byte) (22 ^ dataBytes[0]);
            dataBytes[0] = current;

            for (int index = 1; index < len; ++index) {
                current = (byte) (current ^ dataBytes[index] ^ key);
                dataBytes[index] = current;
            }
            return new String(dataBytes, "");
        } catch (Exception e) {
            // Failures are printed rather than thrown. Intent lookups and field initializers that
            // use the result therefore still run with the fallback value.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onBackPressed() {
        // This only delegates to the default behavior. The title bar's back view reaches it
        // through goBack.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releasing the video view after super frees the player when the screen is destroyed.
        // Resume cannot be called after this.
        super.onDestroy();
        //释放视频
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        // This pauses playback whenever the activity leaves the foreground. onResume undoes it.
        super.onPause();
        //暂停视频播放
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        // This resumes the player paused in onPause. It also runs on first display, after
        // initActivity has already called start().
        super.onResume();
        //恢复视频播放
        binding.videoView.resume();
    }

}
