/*
 * Holds a MovieSearchFragment in this$0 for the list dispatchers, and decode passes a string to
 * that fragment's stringDecrypt with the fixed key 32.
 */
package com.fenvolin.tools.fragment;

/**
 * Stands for the reply callback of MovieSearchFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class MovieSearchFragment$2 {
    public final MovieSearchFragment this$0;

    public MovieSearchFragment$2(MovieSearchFragment movieSearchFragment) {
        this.this$0 = movieSearchFragment;
    }

    public static String decode(String s) {
        return MovieSearchFragment.stringDecrypt(s, 32);
    }
}
