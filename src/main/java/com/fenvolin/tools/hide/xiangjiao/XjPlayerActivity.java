/*
 * Adds nothing to the Ww player but a static back handler, which takes the activity as an argument
 * and goes back.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.view.View;

import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;

/**
 * Plays a video of the Xj section (extras: url, title, live flag). It is the Ww section's player,
 * whose layout (ActivityXjPlayerBinding) it shares.
 */
public class XjPlayerActivity extends WwPlayerActivity {

    // The title bar's back button.
    public static void onItemClick(XjPlayerActivity activity, View view) {
        activity.onBackPressed();
    }
}
