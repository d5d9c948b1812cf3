/*
 * Implements several callback interfaces, so one object built with a kind, a target and a payload
 * can act as a request binder, a listener invoker, a grid sizer, a load-more listener, a refresh
 * listener or a child-click listener. Each interface method casts target and payload to the types
 * its role needs, and only refreshFragment and onItemChildClick read kind. computeSpans is the one
 * method that computes: it first finds the smallest item area that fits the bounds, then builds
 * one Slot per item, enabled or not against that area.
 */
package app.listener;

import android.graphics.Point;
import android.view.View;

import com.fenvolin.movie.fragment.MovieFragment;
import com.fenvolin.tools.activity.MusicSearchActivity$6;
import com.fenvolin.tools.adapter.MusicAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentAvatarBinding;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.databinding.FragmentSniffImageBinding;
import com.fenvolin.tools.fragment.AvatarFragment;
import com.fenvolin.tools.fragment.MovieSearchFragment;
import com.fenvolin.tools.fragment.PanOneFragment;
import com.fenvolin.tools.fragment.SniffImageFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.core.Row;
import app.core.Span;
import app.dispatch.Dispatcher;
import app.dispatch.Item;
import app.event.Acceptor;
import app.event.Invoker;
import app.flow.Cache;
import app.flow.Flows;
import app.flow.Handle;
import app.layout.Grid;
import app.task.Actions;
import app.task.Defaults;
import app.task.Responder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Kind selects the callback. Target and payload are cast to the types that kind expects, and a
 * mismatch throws ClassCastException when the callback runs.
 */
public final class ListCallbackDispatcher implements Actions.Handler, Actions.Action, Grid.Selection.Sizer, Acceptor, BaseAdapter.ChildClickListener, Invoker {

    /**
     * Fixed at construction, and each role reads target and payload as different types.
     */
    public final Object target;
    public final Object payload;
    public final int kind;

    /**
     * Accepts any combination of values; nothing is checked until a callback casts them.
     */
    public ListCallbackDispatcher(int kind, Object target, Object payload) {
        this.payload = payload;
        this.target = target;
        this.kind = kind;
    }

    /**
     * Casts task to LoadMoreListener, so the task object must also be that listener. It receives
     * the payload as its dispatcher and a new Task that pairs the responder with the holder's
     * current item list.
     */
    @Override
    public void bindRequest(Object task, Responder responder) {
        Holder holder = (Holder) target;
        Dispatcher threads = (Dispatcher) payload;
        ((LoadMoreListener) task).onRequest(threads, new LoadMoreListener.Task(responder, holder.items));
    }

    // Finds the smallest item area that still covers the configured bounds, then marks each item against it.
    @Override
    public Handle computeSpans(int width, Row defs, int[] measuredHeights) {
        Grid.Config sets = (Grid.Config) target;
        int[] maxSizes = (int[]) payload;
        Cache<Integer> order = Grid.SIZE_ORDER;
        // Width is used as an index into payload, so it must be within that array's bounds.
        int count = maxSizes[width];
        // maxHeight is assigned only inside the condition below, once maxWidth is known to be
        // bounded.
        int maxWidth = sets.width;
        int maxHeight;
        int minSize;
        // If either bound is Integer.MAX_VALUE, minSize stays Integer.MAX_VALUE and every slot
        // below is enabled.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = sets.height) != Integer.MAX_VALUE) {
            // Starts at the largest int, so the first fitting area always replaces it.
            minSize = Integer.MAX_VALUE;
            for (int b = 0; b < defs.count; b++) {
                Item item = defs.items[b];
                int itemWidth = item.w;
                // Items without positive dimensions are skipped, which also keeps the divisions
                // below from dividing by zero.
                if (itemWidth > 0) {
                    int itemHeight = item.h;
                    if (itemHeight > 0) {
                        int boundHeight;
                        int boundWidth;
                        // When swap is set and the item's orientation differs from the bounds,
                        // width and height bounds trade places before fitting.
                        if (sets.swap && (itemWidth > itemHeight ? 1 : 0) != (maxWidth > maxHeight ? 1 : 0)) {
                            boundHeight = maxWidth;
                            boundWidth = maxHeight;
                        } else {
                            boundWidth = maxWidth;
                            boundHeight = maxHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division. The int
                        // products wrap if dimensions are large enough to exceed
                        // Integer.MAX_VALUE.
                        int originArea = itemWidth * boundHeight;
                        int othersArea = itemHeight * boundWidth;
                        Point targets;
                        // originArea >= othersArea means the item is relatively wider than the
                        // bounds, so width limits the fit and the height is scaled from it.
                        if (originArea >= othersArea) {
                            int level = Defaults.LEVEL;
                            // Rounds up. With an item of 400x300 and bounds of 200x200, othersArea
                            // is 60000 and the target becomes 200x150.
                            int fitted = (othersArea + itemWidth - 1) / itemWidth;
                            targets = new Point(boundWidth, fitted);
                        } else {
                            int level = Defaults.LEVEL;
                            // Here height limits the fit: with an item of 300x400 and bounds of
                            // 200x200, originArea is 60000 and the target becomes 150x200.
                            int fitted = (originArea + itemHeight - 1) / itemHeight;
                            targets = new Point(fitted, boundHeight);
                        }
                        int actualWidth = item.w;
                        // The item's own area, compared against the smallest fitting area found so
                        // far.
                        int area = actualWidth * itemHeight;
                        // Allows 2% slack, so a 200x150 target accepts items of at least 196x147.
                        // The smallest such area becomes minSize.
                        if (actualWidth >= (int) (targets.x * 0.98F) && itemHeight >= (int) (targets.y * 0.98F) && area < minSize) {
                            minSize = area;
                        }
                    }
                }
            }
        } else {
            minSize = Integer.MAX_VALUE;
        }

        Flows.Empty empty = Flows.EMPTY;
        // Collects one Slot per item in row order, so the Handle's entry i belongs to item i.
        Flows.Collector collector = new Flows.Collector<>();
        for (int b = 0; b < defs.count; b++) {
            Item item = defs.items[b];
            int itemWidth = item.w;
            int itemHeight;
            int s;
            // A dimension of -1 marks an unknown size, giving s = -1.
            if (itemWidth != -1 && (itemHeight = item.h) != -1) {
                // For example, if minSize is 30000 from a 200x150 item, a 400x300 item gets s =
                // 120000 and is disabled, while the 200x150 item is enabled.
                s = itemWidth * itemHeight;
            } else {
                s = -1;
            }
            // When a minimum exists, only items with a known area no larger than it are enabled.
            // Items of unknown size are disabled.
            boolean enabler = minSize == Integer.MAX_VALUE || s != -1 && s <= minSize;
            // measuredHeights is indexed per item, so it needs at least defs.count entries.
            int weight = measuredHeights[b];
            // Every slot shares the same width, row, config and count; only index, weight and
            // enabled differ between slots.
            collector.add(new Grid.Slot(width, defs, b, sets, weight, count, enabler));
        }
        return collector.build();
    }

    /**
     * Delivers the attachSpan event: the listener argument is cast to LoadMoreListener and given
     * target as the request and payload as the span.
     */
    @Override
    public void invoke(Object o) {
        LoadMoreListener.Request task = (LoadMoreListener.Request) target;
        Span span = (Span) payload;
        ((LoadMoreListener) o).attachSpan(task, span);

    }

    /**
     * Reached through Acceptor.onLoadMore, with the layout that asked for more.
     */
    @Override
    public final void bindFragment(RefreshLayout binding) {
        // Ignores kind and always loads the next MovieSearchFragment page.
        ((MovieSearchFragment) target).loadNextPage((FragmentMovieBinding) payload, binding);

    }

    @Override
    public final void refreshFragment(SmartRefreshLayout smartRefreshLayout) {
        // Kind 3 refreshes MovieFragment and kind 5 refreshes AvatarFragment. Every other kind
        // refreshes PanOneFragment.
        switch (kind) {
            case 3 : {
                ((MovieFragment) target).refreshData((FragmentMovieBinding) payload, smartRefreshLayout);
                break;
            }
            case 5 : {
                ((AvatarFragment) target).refreshFirstPage((FragmentAvatarBinding) payload, smartRefreshLayout);
                break;
            }
            default:
                // PanOneFragment is reached through a static method that takes the fragment,
                // unlike the instance calls in the other two cases.
                PanOneFragment.refreshData((PanOneFragment) target, (FragmentPanBinding) payload, smartRefreshLayout);
                break;
        }

    }

    @Override
    public void onItemChildClick(View view, int position, Object data) {
        // Kind 4 plays a found song, and every other kind opens SniffImageFragment's options
        // dialog.
        switch (kind) {
            case 4 : {
                MusicSearchActivity$6 targetNew = (MusicSearchActivity$6) target;
                MusicAdapter musicAdapterNew = (MusicAdapter) payload;
                HashMap hashMap = (HashMap) data;
                // Marks the clicked position in the adapter before playback starts.
                musicAdapterNew.setSelection(position);
                // String.valueOf turns a missing key into the text "null" rather than a null
                // reference.
                String songName = String.valueOf(hashMap.get(MusicSearchActivity$6.decryptString("3e6b")));
                String singer = String.valueOf(hashMap.get(MusicSearchActivity$6.decryptString("1a62616e6f")));
                // Both values come from the song map, and the activity held by the target's this$0
                // plays the song by name and singer.
                targetNew.this$0.play(songName, singer);
                break;
            }
            // Any kind other than 4 treats target as a SniffImageFragment.
            default:
                // Passes on the clicked view, its row data and its position, so the dialog acts on
                // that item.
                SniffImageFragment.callShowOptionsDialog((SniffImageFragment) target, (FragmentSniffImageBinding) payload, view, (HashMap) data, position);
                break;
        }
    }
}
