/*
 * Hides the search bar when its hide animation begins and clears the shared expanding flag when
 * the animation ends.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchBarHideAnimationListener extends AnimatorListenerAdapter {
    public final SearchBar searchBar;
    public final SearchTransitionState transitionState;

    public SearchBarHideAnimationListener(SearchTransitionState searchTransitionState, SearchBar searchBar) {
        this.transitionState = searchTransitionState;
        this.searchBar = searchBar;
    }

    public final void onAnimationEnd(Animator animator) {
        this.transitionState.expanding = false;
    }

    public final void onAnimationStart(Animator animator) {
        // Visibility 4 is INVISIBLE, so the bar keeps its layout space while hidden.
        this.searchBar.setVisibility(4);
    }
}
