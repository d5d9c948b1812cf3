/*
 * Routes a click on an adapter row by the type fixed at construction: type 0 goes to
 * MusicAdapter.handleMoreClick, and every other type goes to BaseAdapter.dispatchItemClick, each
 * with the captured data, position and clicked view.
 */
package com.fenvolin.music.adapter;

import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;

import java.util.HashMap;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final BaseAdapter adapter;
    public final Object data;
    public final int position;

    public ItemClickListener(BaseAdapter adapter, Object data, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int i = this.position;
        Object data = this.data;
        BaseAdapter adapter = this.adapter;
        switch (type) {
            default:
                BaseAdapter.dispatchItemClick(adapter, data, i, view);
            break;
            // Type 0 casts adapter to MusicAdapter and data to HashMap, so any other objects here
            // throw ClassCastException.
            case 0:
                ((MusicAdapter) adapter).handleMoreClick((HashMap) data, i, view);
            break;
        }
    }
}
