/*
 * Single-method callback interface whose implementers are handed a SmartRefreshLayout to act on.
 */
package listeners;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface NavigationListener {
    void onRefreshEvent(SmartRefreshLayout layout);
}
