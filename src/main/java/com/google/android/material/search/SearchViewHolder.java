/*
 * Pairs a search view with its root container, which is read once at construction, so later
 * changes to the view's rootView field are not seen here.
 */
package com.google.android.material.search;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

/** A search view and the clipping container that its show and hide animations move. */
public final class SearchViewHolder {
    public final SearchView searchView;
    public final ClippableRoundedCornerLayout container;

    public SearchViewHolder(SearchView searchView) {
        this.searchView = searchView;
        this.container = searchView.rootView;
    }
}
