package com.google.android.exoplayer2.source.rtsp;

/** Holds the app's one-value callback. */
public interface ufeafufeb5u62aufedd_2 {

    interface ufeddu628u640u642_2 {
        void accept(Object value);
    }
}
