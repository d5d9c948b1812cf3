/*
 * Adapts CallbackDispatcher to BaseAdapter's item-click interface: the kind and target given here
 * build one dispatcher up front, and every click passes view, position and item to it unchanged.
 */
package androidx.constraintlayout.core.state;

import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;

/** List-item click by kind; the kinds' handlers are CallbackDispatcher's. */
public final class DispatcherItemClickListener implements BaseAdapter.OnItemClickListener {
    private final CallbackDispatcher dispatcher;

    public DispatcherItemClickListener(int kind, Object target) {
        this.dispatcher = new CallbackDispatcher(kind, target);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        dispatcher.onItemClick(view, position, item);
    }
}
