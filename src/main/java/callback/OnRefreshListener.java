/*
 * Declares a single callback that receives the refresh layout it concerns.
 */
package callback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Told when a refresh layout asks for its next page. */
public interface OnRefreshListener {
    void onQueueChanged(RefreshLayout layout);
}
