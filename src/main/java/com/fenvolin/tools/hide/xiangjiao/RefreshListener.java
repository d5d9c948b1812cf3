/*
 * Passes each refresh, with its layout, to XjThreeFragment.refreshData for the fragment given at
 * construction.
 */
package com.fenvolin.tools.hide.xiangjiao;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshCallback;

/** Pull-to-refresh of XjThreeFragment: reloads its first page. */
public final class RefreshListener implements RefreshCallback {
    public final XjThreeFragment fragment;

    public RefreshListener(XjThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout layout) {
        XjThreeFragment.refreshData(fragment, layout);
    }
}
