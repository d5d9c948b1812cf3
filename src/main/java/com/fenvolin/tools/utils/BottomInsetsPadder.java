/*
 * Pads a view so its content clears the bottom system window inset, as an AppViewUtils insets
 * callback. applyInsets sets left, top and right padding to AppViewUtils.dpToPx of the stored
 * padding, and bottom padding to that value plus the bottom inset; targetView only supplies the
 * Context for the conversion.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class BottomInsetsPadder
        implements com.google.android.material.internal.AppViewUtils.InsetsCallback {
    public final View targetView;
    public final int padding;

    public BottomInsetsPadder(View view, int padding) {
        this.targetView = view;
        this.padding = padding;
    }

    @Override
    public final WindowInsetsCompat applyInsets(final View view, final WindowInsetsCompat insets,
            final com.google.android.material.internal.AppViewUtils.InitialPadding initialPadding) {
        final View anchor = this.targetView;
        final Context context = anchor.getContext();
        final int value = this.padding;
        // 四边使用相同的换算内边距，底部再加上系统窗口底部插入值
        view.setPadding((int) com.google.android.material.internal.AppViewUtils.dpToPx(value, context),
                (int) com.google.android.material.internal.AppViewUtils.dpToPx(value, anchor.getContext()),
                (int) com.google.android.material.internal.AppViewUtils.dpToPx(value, anchor.getContext()),
                insets.getSystemWindowInsetBottom()
                        + (int) com.google.android.material.internal.AppViewUtils.dpToPx(value, anchor.getContext()));
        return insets;
    }
}
