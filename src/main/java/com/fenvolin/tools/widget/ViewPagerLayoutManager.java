/*
 * Snaps the list to one item at a time with a PagerSnapHelper and reports page events through the
 * listener: first layout, settling and detaching. The snap helper and the child listener are both
 * set up when the RecyclerView attaches to the window.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that pages one full-screen item at a time (the short-video feeds) and tells its listener
 * when the first page is laid out, when a page leaves and which page it settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Reports only when scrolling stops, giving the page the snap helper would snap to, so a
        // drag that returns to the same page reports it again.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                listener.onPageSelected(getPosition(view));
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires when a child attaches while it is the only one, as for the first page of a fresh
        // layout.
        if (listener != null && getChildCount() == 1) {
            listener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (listener != null) {
            // Passes the adapter position of the page leaving the window.
            listener.onPageRelease(getPosition(view));
        }
    }
}
