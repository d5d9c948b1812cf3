/*
 * Fills the full screen with a solid colour that changes on each tap: green, then blue, then
 * white, and the fourth tap closes the activity.
 */
package com.fenvolin.tools.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityScreenBinding;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {
    /**
     * Counts colour steps: 0 before the first tap and 3 once white is showing.
     */
    private int position = 0;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.init();
        binding.getRoot().setOnClickListener(v -> onScreenTapped(v));
    }

    private void onScreenTapped(View v) {
        // The checks run from 3 down to 0 so that each tap advances exactly one step. At 0, only
        // the last block matches, sets green and moves position to 1, and the check for 1 has
        // already been passed.
        if (position == 3) {
            supportFinishAfterTransition();
        }
        if (position == 2) {
            binding.getRoot().setBackgroundColor(Color.WHITE);
            position = position+1;
        }
        if (position == 1) {
            // 0xFF0000FE is opaque ARGB with only the blue channel set.
            binding.getRoot().setBackgroundColor(0xFF0000FE);
            position = position +1;
        }
        if (position == 0) {
            binding.getRoot().setBackgroundColor(0xFF00FF01);
            position = position +1;
        }
    }
}
