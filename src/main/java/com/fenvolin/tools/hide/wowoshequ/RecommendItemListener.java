package com.fenvolin.tools.hide.wowoshequ;

import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.hide.xiangjiao.XjFragmentListener;

/**
 * A video of XjOneFragment's first section (kind 3): plays it as XjFragmentListener does. The owner
 * is the fragment's reply callback, an XjOneFragment$1.
 */
public final class RecommendItemListener implements BaseAdapter.OnItemClickListener {
    private final XjFragmentListener listener;

    public RecommendItemListener(int kind, Object owner) {
        listener = new XjFragmentListener(owner);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        listener.onItemClick(view, position, item);
    }
}
