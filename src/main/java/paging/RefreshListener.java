/*
 * Lets a handler written for SmartRefreshLayout serve as the library's generic OnRefreshListener.
 */
package paging;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Pull-to-refresh callback taking the SmartRefreshLayout itself; usable as the layout's OnRefreshListener.
public interface RefreshListener extends OnRefreshListener {
    void onRefresh(SmartRefreshLayout layout);

    @Override
    default void onRefresh(RefreshLayout layout) {
        // A RefreshLayout of another class throws ClassCastException here.
        onRefresh((SmartRefreshLayout) layout);
    }
}
