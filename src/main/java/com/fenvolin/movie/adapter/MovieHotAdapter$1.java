/*
 * Holds the MovieHotAdapter it was made for in a final field, so objects given this holder can
 * reach the adapter.
 */
package com.fenvolin.movie.adapter;

/**
 * Stands for the reply callback of MovieHotAdapter as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class MovieHotAdapter$1 {
    public final MovieHotAdapter outer;

    public MovieHotAdapter$1(MovieHotAdapter movieHotAdapter) {
        this.outer = movieHotAdapter;
    }
}
