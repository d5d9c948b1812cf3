/*
 * Keeps the ExpressActivity it was built with in outer, a final reference that callers read
 * directly.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of ExpressActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class ExpressActivity$4 {
    public final ExpressActivity outer;

    public ExpressActivity$4(ExpressActivity expressActivity) {
        this.outer = expressActivity;
    }
}
