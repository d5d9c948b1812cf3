/*
 * Makes the search container visible and marks the view SHOWING when the show animation starts.
 * When it ends, it focuses the field and marks the view SHOWN.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchViewShowAnimationListener extends AnimatorListenerAdapter {
    public final SearchViewHolder holder;

    public SearchViewShowAnimationListener(SearchViewHolder searchViewHolder) {
        this.holder = searchViewHolder;
    }

    public final void onAnimationEnd(Animator animator) {
        SearchViewHolder searchViewHolder = this.holder;
        // Focus and the keyboard are requested only when the soft input mode is not
        // adjust-nothing. SHOWN is set after that check in either case.
        if (!searchViewHolder.searchView.isAdjustNothingSoftInputMode()) {
            searchViewHolder.searchView.requestFocusAndShowKeyboardIfNeeded();
        }
        searchViewHolder.searchView.setTransitionState(SearchView.TransitionState.SHOWN);
    }

    public final void onAnimationStart(Animator animator) {
        SearchViewHolder searchViewHolder = this.holder;
        searchViewHolder.container.setVisibility(0);
        searchViewHolder.searchView.setTransitionState(SearchView.TransitionState.SHOWING);
    }
}
