/*
 * Builds two square icon buttons in code and inserts them into the library bar's bottom container
 * when the panel is constructed.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.tools.R;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * Bottom control bar of the player screens: the library's play/seek/fullscreen bar plus a speed
 * and a picture-scale button. Each button is an icon (id speed / proportion) in a frame (id
 * tv_speed / tv_proportion); a click listener on either reaches it.
 */
public class ParseControlPanel extends VodControlView {

    public ParseControlPanel(Context context) {
        super(context);
        LinearLayout bar = findViewById(xyz.doikki.videocontroller.R.id.bottom_container);
        // Before the fullscreen button, which is the bar's last child.
        bar.addView(button(R.id.tv_speed, R.id.speed, xyz.doikki.videocontroller.R.drawable.dkplayer_ic_action_fast_forward), bar.getChildCount() - 1);
        // Each insert goes at the current last index: with n children, speed lands at n-1, then
        // proportion at n, so the bar ends speed, proportion, fullscreen.
        bar.addView(button(R.id.tv_proportion, R.id.proportion, xyz.doikki.videocontroller.R.drawable.dkplayer_ic_action_autorenew), bar.getChildCount() - 1);
    }

    private View button(int frameId, int iconId, int icon) {
        // Each frame is as tall and wide as the library's controller bar and uses its icon
        // padding, so it matches the bar's own buttons.
        int size = getResources().getDimensionPixelSize(xyz.doikki.videocontroller.R.dimen.dkplayer_controller_height);
        int padding = getResources().getDimensionPixelSize(xyz.doikki.videocontroller.R.dimen.dkplayer_controller_icon_padding);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(frameId);
        ImageView image = new ImageView(getContext());
        image.setId(iconId);
        image.setImageResource(icon);
        image.setPadding(padding, padding, padding, padding);
        frame.addView(image, size, size);
        return frame;
    }
}
