/*
 * Runs a full-screen clock. initActivity hides the system bars, keeps the screen on, and schedules
 * a TimeActivity$1 task every second to push the formatted time into the ticker view. Tapping the
 * root shows or hides a panel whose buttons resize the ticker or swap colours. The lightMode flag
 * is seeded from uiMode and decides the direction of the next colour swap, and toggleColor flips
 * it on every tap. onDestroy cancels the Timer so no more ticks reach the views.
 */
package com.fenvolin.tools.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityTimeBinding;

import java.util.Timer;
import java.util.TimerTask;

import ui.LoadMoreListener;

public class TimeActivity extends BaseActivity<ActivityTimeBinding> {

    /**
     * One Timer per activity instance; once cancelled in onDestroy it accepts no new tasks.
     */
    private final Timer timer = new Timer();
    /**
     * True while colorImg shows the night drawable; toggleColor reads it and then inverts it.
     */
    private boolean lightMode;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.init();
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
        binding.tickerView.setCharacterLists("0123456789");
        TimerTask task = new TimeActivity$1(this);
        // A delay of 0 runs the first tick at once, so the ticker is filled without waiting a
        // second; later ticks follow every 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(task, 0, 1000);
        binding.getRoot().setOnClickListener(this::toggleLayout);
        binding.add.setOnClickListener(this::growTicker);
        binding.minus.setOnClickListener(this::shrinkTicker);
        // uiMode 0x21 is night mode on a normal device
        if (getResources().getConfiguration().uiMode != 0x21) {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.night));
            lightMode = true;
        } else {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.light));
            lightMode = false;
        }
        binding.color.setOnClickListener(this::toggleColor);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so the task stops posting updates to the
        // views of a finished activity.
        timer.cancel();
        super.onDestroy();
    }

    public void toggleLayout(View v) {
        // Starting the delayed transition before the visibility change lets AutoTransition animate
        // the panel in or out.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.layout.setVisibility(binding.layout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    public void growTicker(View v) {
        // Adds 10 to the size the ticker reports on each tap; no upper limit is applied here.
        binding.tickerView.setTextSize(binding.tickerView.getTextSize() + 10);
    }

    public void shrinkTicker(View v) {
        // Subtracts 10 per tap; no lower limit is applied here.
        binding.tickerView.setTextSize(binding.tickerView.getTextSize() - 10);
    }

    /**
     * Each branch sets the icon and starts three 800 ms colour animations, on the root, the ticker
     * and textView, then inverts lightMode. The root always runs opposite to the two text views.
     * For example, with lightMode true the root goes from the theme background to the accent,
     * while both text views go from accent to background.
     */
    public void toggleColor(View v) {
        if (lightMode) {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.light));
            ObjectAnimator animator = ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 64), LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, R.color.monet_neutral6), LoadMoreListener.resolveColor(context, R.attr.colorControlActivated, R.color.monet_accent300));
            animator.setDuration(800);
            // ArgbEvaluator makes the animator blend each colour channel separately, rather than
            // interpolating the packed colour ints as plain numbers.
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            ObjectAnimator animator2 = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 64), LoadMoreListener.resolveColor(context, R.attr.colorControlActivated, R.color.monet_accent300), LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, R.color.monet_neutral6));
            animator2.setDuration(800);
            animator2.setEvaluator(new ArgbEvaluator());
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.start();
            ObjectAnimator animator3 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 64), LoadMoreListener.resolveColor(context, R.attr.colorControlActivated, R.color.monet_accent300), LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, R.color.monet_neutral6));
            animator3.setDuration(800);
            animator3.setEvaluator(new ArgbEvaluator());
            animator3.setRepeatMode(ValueAnimator.RESTART);
            animator3.start();
            lightMode = false;
        } else {
            binding.colorImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.night));
            ObjectAnimator animator = ObjectAnimator.ofInt(binding.getRoot(), stringDecrypt("", 64), LoadMoreListener.resolveColor(context, R.attr.colorControlActivated, R.color.monet_accent300), LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, R.color.monet_neutral6));
            animator.setDuration(800);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            ObjectAnimator animator2 = ObjectAnimator.ofInt(binding.tickerView, stringDecrypt("", 64), LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, R.color.monet_neutral6), LoadMoreListener.resolveColor(context, R.attr.colorControlActivated, R.color.monet_accent300));
            animator2.setDuration(800);
            animator2.setEvaluator(new ArgbEvaluator());
            animator2.setRepeatMode(ValueAnimator.RESTART);
            animator2.start();
            ObjectAnimator animator3 = ObjectAnimator.ofInt(binding.textView, stringDecrypt("", 64), LoadMoreListener.resolveColor(context, android.R.attr.colorBackground, R.color.monet_neutral6), LoadMoreListener.resolveColor(context, R.attr.colorControlActivated, R.color.monet_accent300));
            animator3.setDuration(800);
            animator3.setEvaluator(new ArgbEvaluator());
            animator3.setRepeatMode(ValueAnimator.RESTART);
            animator3.start();
            lightMode = true;
        }
    }

    /**
     * Decodes each pair of characters into one byte by looking both up in an alphabet string and
     * joining the indexes as the high and low nibbles. It then reverses a chained XOR. A trailing
     * odd character is ignored, since length is encoded.length() / 2.
     */
    public static String stringDecrypt(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For key 64, the per-byte key is 0x40 ^ 0x75 = 0x35.
            byte keyByte = (byte) (key ^ 0x75);
            byte current = (byte) (bytes[0] ^ 0x2e);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                // Each byte depends on the previous decoded byte, so changing one input byte
                // alters every byte after it.
                current = (byte) (current ^ bytes[i] ^ keyByte);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned, so callers get no error
            // signal.
            e.printStackTrace();
            return "";
        }
    }
}
