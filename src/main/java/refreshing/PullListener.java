/*
 * A callback interface taking the RefreshLayout interface, not a concrete layout.
 */
package refreshing;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface PullListener {
    void onItemSelected(RefreshLayout layout);
}
