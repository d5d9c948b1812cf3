/*
 * A non-final ResultCallback of kind 2 that CgwActivity subclasses inline. It keeps the screen in
 * activity so that listeners given this callback, such as the handler behind DataCallback, can
 * reach it.
 */
package com.fenvolin.tools.hide.chiguawang;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in CgwActivity, written there as new CgwActivity$1(CgwActivity.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class CgwActivity$1 extends ResultCallback {
    public final CgwActivity activity;

    public CgwActivity$1(CgwActivity cgwActivity) {
        super(2);
        this.activity = cgwActivity;
    }
}
