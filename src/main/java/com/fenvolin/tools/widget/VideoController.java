/*
 * Gives the library's base controller no layout (id 0) and turns off its network warning, leaving
 * the video surface bare for the feed pages to add their own views.
 */
package com.fenvolin.tools.widget;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** Controller of the short-video feeds: no layout of its own; each page adds its TikTokView. */
public class VideoController extends BaseVideoController {

    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** Feeds play on any network without asking. */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
