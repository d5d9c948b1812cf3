/*
 * A ResultCallback created with 2 that keeps its MusicTwoFragment in this$0, giving subclasses and
 * the listeners they build a path back to the fragment.
 */
package com.fenvolin.music.fragment;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in MusicTwoFragment, written there as new MusicTwoFragment$1(MusicTwoFragment.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class MusicTwoFragment$1 extends ResultCallback {
    public final MusicTwoFragment this$0;

    public MusicTwoFragment$1(MusicTwoFragment musicTwoFragment) {
        super(2);
        this.this$0 = musicTwoFragment;
    }
}
