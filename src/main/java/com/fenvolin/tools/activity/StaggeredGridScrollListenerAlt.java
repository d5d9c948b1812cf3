/*
 * Each scroll-state change runs the parent handler first, then invalidates the layout manager's
 * span assignments, which also requests a fresh layout of the grid.
 */
package com.fenvolin.tools.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredGridScrollListenerAlt extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredGridScrollListenerAlt(StaggeredGridLayoutManager manager) {
        super();
        this.layoutManager = manager;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        layoutManager.invalidateSpanAssignments();
    }
}
