package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the search bar while it expands and clears the expanding flag at the end. */
public final class ufe99u644ufea9u62c_2 extends AnimatorListenerAdapter {
    private final SearchBarAnimationState helper;
    private final SearchBar searchBar;

    public ufe99u644ufea9u62c_2(SearchBarAnimationState helper, SearchBar searchBar) {
        this.helper = helper;
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        searchBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.expanding = false;
    }
}
