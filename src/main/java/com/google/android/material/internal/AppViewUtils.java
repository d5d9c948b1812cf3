/*
 * Declared in Material's internal package, it forwards each call to ViewUtils, reordering
 * arguments where the two differ. InsetsCallback adapts ViewUtils's inset listener by wrapping the
 * padding it receives in InitialPadding before handing it on.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

/** The app's view helpers over Material's ViewUtils. */
public final class AppViewUtils {

    /** A view's padding from before any insets were applied. */
    public static final class InitialPadding extends ViewUtils.RelativePadding {
        public InitialPadding(ViewUtils.RelativePadding padding) {
            super(padding);
        }
    }

    /** Inset callback that also gets the initial padding; usable wherever ViewUtils expects one. */
    public interface InsetsCallback extends ViewUtils.OnApplyWindowInsetsListener {
        WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets, InitialPadding initialPadding);

        @Override
        default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
            // Every ViewUtils callback goes to applyInsets with the padding wrapped as
            // InitialPadding, so implementers override only applyInsets.
            return applyInsets(view, insets, new InitialPadding(initialPadding));
        }
    }

    public static float dpToPx(int dp, Context context) {
        // Does the same conversion, with the arguments passed in ViewUtils's order.
        return ViewUtils.dpToPx(context, dp);
    }

    /** Calls listener with the view's insets now and whenever they change. */
    public static void doOnApplyWindowInsets(View view, InsetsCallback listener) {
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }

    public static void doOnApplyWindowInsets(View view, ViewUtils.OnApplyWindowInsetsListener listener) {
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }

    /** The direct children of view, in a new list. */
    public static ArrayList<View> getChildren(View view) {
        // Because the list is new, callers can change it without touching the one ViewUtils
        // returned.
        return new ArrayList<>(ViewUtils.getChildren(view));
    }

    public static boolean isLayoutRtl(View view) {
        return ViewUtils.isLayoutRtl(view);
    }
}
