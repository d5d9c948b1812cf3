/*
 * Holds a HistoryActivity for subclasses and passes 2 to the ResultCallback constructor. decode
 * forwards to HistoryActivity.stringDecrypt with a fixed second argument of 31, so callers need
 * not pass it.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in HistoryActivity, written there as new HistoryActivity$1(HistoryActivity.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class HistoryActivity$1 extends ResultCallback {
    public final HistoryActivity this$0;

    public HistoryActivity$1(HistoryActivity historyActivity) {
        super(2);
        this.this$0 = historyActivity;
    }

    public static String decode(String s) {
        return HistoryActivity.stringDecrypt(s, 31);
    }
}
