/*
 * Walks the transition state's list of show listeners when an animation ends.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;

public final class SearchBarAnimationEndNotifier extends AnimatorListenerAdapter {
    public final SearchTransitionState transitionState;

    public SearchBarAnimationEndNotifier(SearchTransitionState searchTransitionState) {
        this.transitionState = searchTransitionState;
    }

    public final void onAnimationEnd(Animator animator) {
        Iterator it = this.transitionState.showListeners.iterator();
        while (it.hasNext()) {
            SearchBar.OnLoadAnimationCallback loadMoreListener = (SearchBar.OnLoadAnimationCallback) it.next();
            // Only getClass is called on each entry. It throws a NullPointerException for a null
            // entry, and no callback method is invoked.
            loadMoreListener.getClass();
        }
    }
}
