/*
 * A callback interface taking the concrete SmartRefreshLayout, not RefreshLayout.
 */
package refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout layout);
}
