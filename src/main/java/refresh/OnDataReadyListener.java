/*
 * A callback interface taking the RefreshLayout interface, not a concrete layout.
 */
package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnDataReadyListener {
    void onDataReady(RefreshLayout layout);
}
