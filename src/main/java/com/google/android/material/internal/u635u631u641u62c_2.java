package com.google.android.material.internal;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

/** The app's view helpers over Material's ViewUtils. */
public final class u635u631u641u62c_2 {

    /** A view's padding from before any insets were applied. */
    public static final class u628ufe99u630u646_2 extends ViewUtils.RelativePadding {
        public u628ufe99u630u646_2(ViewUtils.RelativePadding padding) {
            super(padding);
        }
    }

    /** Inset callback that also gets the initial padding; usable wherever ViewUtils expects one. */
    public interface ufeafufeb5u62aufedd_2 extends ViewUtils.OnApplyWindowInsetsListener {
        WindowInsetsCompat ﻭﻍﺫﻉ(View view, WindowInsetsCompat insets, u628ufe99u630u646_2 initialPadding);

        @Override
        default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
            return ﻭﻍﺫﻉ(view, insets, new u628ufe99u630u646_2(initialPadding));
        }
    }

    public static float ﺵﺱﻭع(int dp, Context context) {
        return ViewUtils.dpToPx(context, dp);
    }

    /** Calls listener with the view's insets now and whenever they change. */
    public static void بﺙذن(View view, ufeafufeb5u62aufedd_2 listener) {
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }

    public static void بﺙذن(View view, ViewUtils.OnApplyWindowInsetsListener listener) {
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }

    /** The direct children of view, in a new list. */
    public static ArrayList<View> ثيغه(View view) {
        return new ArrayList<>(ViewUtils.getChildren(view));
    }

    public static boolean فمضﺝ(View view) {
        return ViewUtils.isLayoutRtl(view);
    }
}
