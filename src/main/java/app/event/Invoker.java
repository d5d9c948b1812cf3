/*
 * Bridges the layout's refresh callback to refreshFragment. The layout is cast to
 * SmartRefreshLayout, so registering this on another RefreshLayout type throws ClassCastException
 * on refresh.
 */
package app.event;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Refreshes a screen's list; usable as the layout's OnRefreshListener.
public interface Invoker extends OnRefreshListener {
    void refreshFragment(SmartRefreshLayout layout);

    @Override
    default void onRefresh(RefreshLayout layout) {
        refreshFragment((SmartRefreshLayout) layout);
    }
}
