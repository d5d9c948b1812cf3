/*
 * Holds a MovieFragment in this$0 for the list dispatchers, and decode runs that fragment's
 * stringDecrypt with the fixed key 22.
 */
package com.fenvolin.tools.fragment;

/**
 * Stands for the reply callback of MovieFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class MovieFragment$2 {
    public final MovieFragment this$0;

    public MovieFragment$2(MovieFragment movieFragment) {
        this.this$0 = movieFragment;
    }

    public static String decode(String s) {
        return MovieFragment.stringDecrypt(s, 22);
    }
}
