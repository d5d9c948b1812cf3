/*
 * Adapts a request reply to CgwOneListDataCallback: success passes the result to deliver, and
 * failure passes the exception to fail.
 */
package com.fenvolin.tools.hide.chiguawang;

import com.fenvolin.tools.utils.ResultCallback;

/** Reply to an article request of the feed list: handled as CgwOneListDataCallback does. */
public final class CgwRequestCallback extends ResultCallback {
    private final CgwOneListDataCallback callback;

    public CgwRequestCallback(CgwOneListFragment$3 owner) {
        super(2);
        // One handler is made per callback and kept for both outcomes.
        callback = new CgwOneListDataCallback(owner);
    }

    @Override
    public void onSuccess(Object result) {
        callback.deliver(result);
    }

    @Override
    public void onError(Exception e) {
        callback.fail(e);
    }
}
