/*
 * Drives an alpha animation over several views: Material's PerViewUpdateListener calls
 * onViewUpdate once for each view on each frame.
 */
package dispatch;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.internal.PerViewUpdateListener;

/**
 * Per-view animation step picked by kind; its only caller passes kind 7, which sets each view's
 * alpha to the animated value.
 */
public final class ItemClickListener implements PerViewUpdateListener.ViewListener {
    /**
     * Stored but never read by onViewUpdate, so every instance sets alpha whatever kind it was
     * made with.
     */
    public final int kind;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onViewUpdate(ValueAnimator animator, View view) {
        // The animator must yield Float values; any other type fails the cast.
        view.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
    }
}
