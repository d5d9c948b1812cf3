/*
 * Forwards item clicks to a CallbackDispatcher of kind 17, made once from the owner. The kind
 * argument passed in is ignored.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;

import app.dispatch.CallbackDispatcher;

/**
 * A video of a WwsqActivity section (kind 0): plays it as the other sections do through
 * CallbackDispatcher. The owner is the screen's reply callback, a WwsqActivity$1.
 */
public final class LoadMoreListener implements BaseAdapter.OnItemClickListener {
    private final CallbackDispatcher listener;

    public LoadMoreListener(int kind, Object owner) {
        listener = new CallbackDispatcher(17, owner);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The view, position and item pass through unchanged.
        listener.onItemClick(view, position, item);
    }
}
