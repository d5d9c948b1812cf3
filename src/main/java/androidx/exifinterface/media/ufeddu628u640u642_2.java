package androidx.exifinterface.media;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** Outlined helper: animates the next layout change under root. */
public final class ufeddu628u640u642_2 {
    public static void فمضﺝ(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
