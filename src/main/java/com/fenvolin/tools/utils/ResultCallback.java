/*
 * The constructor ignores its argument. deliver and fail call every hook of their kind in a fixed
 * order, so a subclass may override any of them.
 */
package com.fenvolin.tools.utils;

/**
 * Receives the outcome of a request on the main thread: the reply text on success, the exception on
 * failure. Subclasses override the hook names they use; every success hook gets the reply, every
 * failure hook the exception.
 */
public abstract class ResultCallback<T> {

    /** kind is the callback's tag from the decompiled code (0, 1 or 2); the reply is the same. */
    public ResultCallback(int kind) {
    }

    public void onSuccess(T result) {
    }

    public void onResponse(Object result) {
    }

    public void onResult(Object result) {
    }

    public void onPostExecute(Object result) {
    }

    public void onDataLoaded(Object result) {
    }

    public void invoke(Object result) {
    }

    public void onError(Exception e) {
    }

    public void onFailure(Exception e) {
    }

    public void onFail(Exception e) {
    }

    public void onLoadFailed(Exception e) {
    }

    /**
     * The cast is unchecked. If a subclass's T does not match the reply, a ClassCastException is
     * thrown when its onSuccess receives it, and the later hooks do not run.
     */
    @SuppressWarnings("unchecked")
    public final void deliver(Object result) {
        onSuccess((T) result);
        onResponse(result);
        onResult(result);
        onPostExecute(result);
        onDataLoaded(result);
        invoke(result);
    }

    public final void fail(Exception e) {
        // Failure hooks run in this order, and one that throws stops those after it.
        onError(e);
        onFailure(e);
        onFail(e);
        onLoadFailed(e);
    }
}
