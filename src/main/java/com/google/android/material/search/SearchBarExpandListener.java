/*
 * Hides the search bar when the container animator starts and resets
 * SearchBarAnimationState.expanding when it ends. ExpandAnimationStarter adds it to the settings'
 * listener list before the animator is created.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the search bar while it expands and clears the expanding flag at the end. */
public final class SearchBarExpandListener extends AnimatorListenerAdapter {
    private final SearchBarAnimationState helper;
    private final SearchBar searchBar;

    public SearchBarExpandListener(SearchBarAnimationState helper, SearchBar searchBar) {
        this.helper = helper;
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // INVISIBLE rather than GONE, so the bar keeps its layout space during the expansion.
        searchBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.expanding = false;
    }
}
