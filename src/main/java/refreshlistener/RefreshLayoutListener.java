/*
 * A callback interface taking the RefreshLayout interface, not a concrete layout.
 */
package refreshlistener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshLayoutListener {
    void dispatchEvent(RefreshLayout layout);
}
