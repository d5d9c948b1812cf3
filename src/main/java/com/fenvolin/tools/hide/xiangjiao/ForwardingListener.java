package com.fenvolin.tools.hide.xiangjiao;

import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;

/** A video of an XjOneFragment section: plays it as XjFragmentListener does (owner: an XjOneFragment$1). */
public final class ForwardingListener implements BaseAdapter.OnItemClickListener {
    private final XjFragmentListener listener;

    public ForwardingListener(Object owner) {
        listener = new XjFragmentListener(owner);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        listener.onItemClick(view, position, item);
    }
}
