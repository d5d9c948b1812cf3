/*
 * Same shape as the other reply bases: passes 2 to ResultCallback and keeps the owning
 * MusicListFragment in this$0 for subclasses and their listeners.
 */
package com.fenvolin.music.fragment;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in MusicListFragment, written there as new MusicListFragment$3(MusicListFragment.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class MusicListFragment$3 extends ResultCallback {
    public final MusicListFragment this$0;

    public MusicListFragment$3(MusicListFragment musicListFragment) {
        super(2);
        this.this$0 = musicListFragment;
    }
}
