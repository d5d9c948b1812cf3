/*
 * A ResultCallback created with 2 that stores its PlayListFragment in this$0, so subclasses and
 * the listeners made in them can reach the fragment.
 */
package com.fenvolin.music.fragment;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in PlayListFragment, written there as new PlayListFragment$2(PlayListFragment.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class PlayListFragment$2 extends ResultCallback {
    public final PlayListFragment this$0;

    public PlayListFragment$2(PlayListFragment playListFragment) {
        super(2);
        this.this$0 = playListFragment;
    }
}
