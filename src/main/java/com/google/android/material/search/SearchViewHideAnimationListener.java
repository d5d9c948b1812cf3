/*
 * Moves the search view to HIDING when the animation starts and to HIDDEN when it ends, taking its
 * container out of layout before the final state is set.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SearchViewHideAnimationListener extends AnimatorListenerAdapter {
    public final SearchViewHolder holder;

    public SearchViewHideAnimationListener(SearchViewHolder searchViewHolder) {
        this.holder = searchViewHolder;
    }

    public final void onAnimationEnd(Animator animator) {
        SearchViewHolder searchViewHolder = this.holder;
        // Visibility 8 is GONE. The keyboard is dismissed only when the soft input mode is not
        // adjust-nothing, and HIDDEN is set last, after both steps.
        searchViewHolder.container.setVisibility(8);
        if (!searchViewHolder.searchView.isAdjustNothingSoftInputMode()) {
            searchViewHolder.searchView.clearFocusAndHideKeyboard();
        }
        searchViewHolder.searchView.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    public final void onAnimationStart(Animator animator) {
        this.holder.searchView.setTransitionState(SearchView.TransitionState.HIDING);
    }
}
