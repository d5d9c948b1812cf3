/*
 * Holds the MusicPlayListAdapter it belongs to in this$0, so code holding this object can reach
 * that adapter's fields.
 */
package com.fenvolin.music.adapter;

/**
 * Stands for the reply callback of MusicPlayListAdapter as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class MusicPlayListAdapter$1 {
    public final MusicPlayListAdapter this$0;

    public MusicPlayListAdapter$1(MusicPlayListAdapter musicPlayListAdapter) {
        this.this$0 = musicPlayListAdapter;
    }
}
