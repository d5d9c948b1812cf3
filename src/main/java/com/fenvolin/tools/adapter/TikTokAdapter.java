/*
 * Adds nothing to BeautyVideoAdapter: the list of video maps goes straight to its constructor.
 */
package com.fenvolin.tools.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The vertical video feed's pages: the same adapter as BeautyVideoAdapter, VideoHolder included. */
public class TikTokAdapter extends BeautyVideoAdapter {

    public TikTokAdapter(ArrayList<HashMap<String, Object>> videos) {
        super(videos);
    }
}
