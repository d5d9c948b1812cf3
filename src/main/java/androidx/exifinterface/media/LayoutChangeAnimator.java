/*
 * Animates whatever layout changes are made under root right after the call, using an
 * AutoTransition that fades views out and in and moves them.
 */
package androidx.exifinterface.media;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** Outlined helper: animates the next layout change under root. */
public final class LayoutChangeAnimator {
    public static void animateNextLayout(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
