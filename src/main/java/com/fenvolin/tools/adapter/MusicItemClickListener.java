/*
 * Captures an adapter, a row's map and its position when created, and on each click forwards them
 * with the clicked view to the adapter's onMoreClicked.
 */
package com.fenvolin.tools.adapter;

import android.view.View;

import java.util.HashMap;

public final class MusicItemClickListener implements View.OnClickListener {

    public final MusicAdapter adapter ;
    public final HashMap item ;
    public final int position;

    public MusicItemClickListener(MusicAdapter adapter, HashMap item, int position) {
        this.adapter = adapter ;
        this.item = item ;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.onMoreClicked(item, position, v);
    }

}
