/*
 * Animates a rounded-corner container's corner radius inside a fixed clip rectangle as an animator
 * runs, pushing the rectangle and the new radius to the container on every frame.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.graphics.drawable.LerpOutline;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

import animation.RangeMapper;

public final class ClipBoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchViewHolder holder;
    public final float clipCornerRadiusFrom;
    public final float clipCornerRadiusTo;
    public final Rect clipBounds;

    /**
     * Both radii and the clip rectangle are captured once. The rectangle is stored by reference,
     * not copied, and read on every frame, so changes its owner makes to it appear in later
     * frames.
     */
    public ClipBoundsUpdateListener(SearchViewHolder searchViewHolder, float f, float f2, Rect rect) {
        this.holder = searchViewHolder;
        this.clipCornerRadiusFrom = f;
        this.clipCornerRadiusTo = f2;
        this.clipBounds = rect;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Throws a NullPointerException when the holder is null, before any value is computed.
        this.holder.getClass();
        float animatedFraction = valueAnimator.getAnimatedFraction();
        LinearInterpolator linearInterpolator = RangeMapper.LINEAR;
        float f = this.clipCornerRadiusTo;
        float f2 = this.clipCornerRadiusFrom;
        float cornerRadius = LerpOutline.lerp(f, f2, animatedFraction, f2);
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = this.holder.container;
        Rect rect = this.clipBounds;
        clippableRoundedCornerLayout.updateClipBoundsAndCornerRadius(rect.left, rect.top, rect.right, rect.bottom, cornerRadius);
    }
}
