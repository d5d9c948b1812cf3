/*
 * Snaps a linear RecyclerView so the chosen item lines up with the start edge after padding,
 * instead of the centre. findSnapView picks the target through getStartView, and
 * calculateDistanceToFinalSnap returns how far to scroll it. The snap stops once the last item is
 * fully visible, so the list can rest at its end. Other layout managers fall back to
 * LinearSnapHelper.
 */
package com.fenvolin.tools.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Created on first use by the getters below and reused afterwards.
     */
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example: decorated start 40 and start padding 16 give 24, the pixels the list must
        // scroll.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Returns null, meaning no snap, when nothing is visible or the last item is fully shown.
     * Otherwise it returns the first visible item if at least half of it is still on screen, or
     * else the next item.
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            //得到第一可见的item位置
            int firstChildPosition = linearManager.findFirstVisibleItemPosition();
            //判断是否是最后显示的项
            int lastChildPosition = linearManager.findLastCompletelyVisibleItemPosition();
            boolean isLastItem = lastChildPosition == layoutManager.getItemCount() - 1;
            //如果没有显示则返回null。
            if (firstChildPosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
            //第一个可见项至少显示一半时吸附到它
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            } else {
                //否则吸附到下一个元素，已滑到末尾时返回null
                int finallyVisible = linearManager.findLastCompletelyVisibleItemPosition();
                if (finallyVisible == layoutManager.getItemCount() - 1) {
                    return null;
                }
                return layoutManager.findViewByPosition(firstChildPosition + 1);
            }

        }

        return super.findSnapView(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the horizontal distance and index 1 the vertical; an axis that cannot
        // scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View targetView;
        if (layoutManager instanceof LinearLayoutManager) {
            // Horizontal scrolling takes priority when choosing the measuring helper.
            targetView = getStartView(layoutManager,
                    layoutManager.canScrollHorizontally() ?
                            getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager));
        } else {
            targetView = super.findSnapView(layoutManager);
        }
        return targetView;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }


}
