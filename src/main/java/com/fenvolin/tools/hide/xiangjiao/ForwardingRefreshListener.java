/*
 * Serves two roles with one untyped owner. Refresh casts the owner to XjListActivity and calls its
 * onRefresh, while each item click hands the owner to a new XjFragmentListener.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshCallback;

/**
 * Pull-to-refresh of XjListActivity (owner: the screen), or a video of an XjOneFragment section,
 * played as XjFragmentListener does (owner: an XjOneFragment$1).
 */
public final class ForwardingRefreshListener implements RefreshCallback, BaseAdapter.OnItemClickListener {
    public final Object owner;

    public ForwardingRefreshListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(SmartRefreshLayout layout) {
        // Valid only when the owner is an XjListActivity; otherwise the cast throws.
        XjListActivity.onRefresh((XjListActivity) owner, layout);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        new XjFragmentListener(owner).onItemClick(view, position, item);
    }
}
