/*
 * Callback for a refresh layout asking for the next page.
 */
package paging;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

// Asks for the next page of a list.
public interface NextPageListener {
    void onSelect(RefreshLayout layout);
}
