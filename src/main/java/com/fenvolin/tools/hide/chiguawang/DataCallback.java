/*
 * Forwards each outcome to a new CgwActivityDataCallback built from the owner: success goes to
 * deliver and failure goes to fail.
 */
package com.fenvolin.tools.hide.chiguawang;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Reply to CgwActivity's feed request: handled as CgwActivityDataCallback does. The owner is the
 * screen's first reply callback, a CgwActivity$1.
 */
public final class DataCallback extends ResultCallback {
    public final Object owner;

    public DataCallback(Object owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // The owner must be a CgwActivity$1, or the cast throws ClassCastException.
        new CgwActivityDataCallback((CgwActivity$1) owner).deliver(result);
    }

    @Override
    public void onError(Exception e) {
        new CgwActivityDataCallback((CgwActivity$1) owner).fail(e);
    }
}
