/*
 * Plain mutable holder with no logic of its own: a listener set kept in insertion order, two flags
 * and the animator currently running.
 */
package com.google.android.material.search;

import android.animation.Animator;

import java.util.LinkedHashSet;
import java.util.Set;

/** Transition state of a search bar, shared by its animation listeners. */
public final class SearchTransitionState {
    public final Set<SearchBar.OnLoadAnimationCallback> showListeners = new LinkedHashSet<>();
    public boolean expanding;
    public boolean collapsing;
    /** The show or hide animation while it runs, else null. */
    public Animator currentAnimator;
}
