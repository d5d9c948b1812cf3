/*
 * Refresh callback that receives the SmartRefreshLayout that fired it.
 */
package loadmore;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface LoadMoreListener {
    void onRefresh(SmartRefreshLayout layout);
}
