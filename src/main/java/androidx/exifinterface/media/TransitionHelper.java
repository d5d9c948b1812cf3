/*
 * Starts the same animation; call it just before changing the views under root.
 */
package androidx.exifinterface.media;

import android.view.ViewGroup;

/** The layout-change animation under the name the picture screens use. */
public final class TransitionHelper {
    public static void beginTransition(ViewGroup root) {
        LayoutChangeAnimator.animateNextLayout(root);
    }
}
