/*
 * Declares only ValueAcceptor, a callback that takes one value of any type.
 */
package com.google.android.exoplayer2.source.rtsp;

/** Holds the app's one-value callback. */
public interface ValueCallbackHolder {

    interface ValueAcceptor {
        void accept(Object value);
    }
}
