/*
 * Passes each load-more event, with its layout, to XjThreeFragment.loadMoreData for the fragment
 * given at construction.
 */
package com.fenvolin.tools.hide.xiangjiao;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Pull-up of XjThreeFragment: loads its next page. */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final XjThreeFragment fragment;

    public LoadMoreListener(XjThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        XjThreeFragment.loadMoreData(fragment, layout);
    }
}
