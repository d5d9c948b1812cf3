/*
 * Stops the search bar's load animation when its show animation starts. When the animation ends,
 * it makes the bar visible and clears the shared collapsing flag.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchBarShowAnimationListener extends AnimatorListenerAdapter {
    public final SearchBar searchBar;
    public final SearchTransitionState transitionState;

    public SearchBarShowAnimationListener(SearchTransitionState searchTransitionState, SearchBar searchBar) {
        this.transitionState = searchTransitionState;
        this.searchBar = searchBar;
    }

    public final void onAnimationEnd(Animator animator) {
        // Visibility 0 is VISIBLE. This listener changes the bar's visibility only at the end of
        // the animation.
        this.searchBar.setVisibility(0);
        this.transitionState.collapsing = false;
    }

    public final void onAnimationStart(Animator animator) {
        this.searchBar.stopOnLoadAnimation();
    }
}
