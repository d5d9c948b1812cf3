/*
 * Callback that receives one RefreshLayout from the smart refresh library.
 */
package events;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface TabEventListener {
    void onEvent(RefreshLayout layout);
}
