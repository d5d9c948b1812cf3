/*
 * Passes the fixed value 2 to ResultCallback and keeps the owning screen in a final field; it adds
 * no behaviour of its own.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in BilibiliCoverActivity, written there as new BilibiliCoverActivity$2(BilibiliCoverActivity.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class BilibiliCoverActivity$2 extends ResultCallback {
    public final BilibiliCoverActivity activity;

    public BilibiliCoverActivity$2(BilibiliCoverActivity bilibiliCoverActivity) {
        // This is the same 2 that DayReadActivity passes for its own reply callback.
        super(2);
        this.activity = bilibiliCoverActivity;
    }
}
