/*
 * Keeps only the screen it was built with, in this$0, for the dispatchers to read; it has no
 * behaviour of its own.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of ShortVideoTestActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class ShortVideoTestActivity$2 {
    public final ShortVideoTestActivity this$0;

    public ShortVideoTestActivity$2(ShortVideoTestActivity shortVideoTestActivity) {
        this.this$0 = shortVideoTestActivity;
    }
}
