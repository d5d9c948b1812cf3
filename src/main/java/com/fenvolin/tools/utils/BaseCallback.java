/*
 * A ResultCallback that keeps the AppListFragment it serves in outer, for subclasses and the
 * listeners they create.
 */
package com.fenvolin.tools.utils;

import com.fenvolin.tools.fragment.AppListFragment;

/** A request callback of the app list; item clicks reach the list fragment (outer) through it. */
public abstract class BaseCallback extends ResultCallback<Object> {
    public final AppListFragment outer;

    public BaseCallback(AppListFragment outer) {
        super(2);
        this.outer = outer;
    }
}
