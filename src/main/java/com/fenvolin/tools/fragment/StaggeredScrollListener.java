package com.fenvolin.tools.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvolin.tools.activity.StaggeredGridScrollListener;

/** The sticker grid's scroll listener: the same as StaggeredGridScrollListener. */
public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    private final StaggeredGridScrollListener listener;

    public StaggeredScrollListener(StaggeredGridLayoutManager manager) {
        listener = new StaggeredGridScrollListener(manager);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
        listener.onScrollStateChanged(view, newState);
    }
}
