/*
 * Bridges the layout's load-more callback to bindFragment, so an implementer writes only that
 * method and receives the layout unchanged.
 */
package app.event;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

// Loads a screen's next page; usable as the layout's OnLoadMoreListener.
public interface Acceptor extends OnLoadMoreListener {
    void bindFragment(RefreshLayout layout);

    @Override
    default void onLoadMore(RefreshLayout layout) {
        bindFragment(layout);
    }
}
