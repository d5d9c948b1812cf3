/*
 * A callback interface taking the concrete SmartRefreshLayout, not RefreshLayout.
 */
package refreshlistener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshListener {
    void onRefresh(SmartRefreshLayout layout);
}
