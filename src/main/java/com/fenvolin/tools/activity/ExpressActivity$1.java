/*
 * Holds one ExpressActivity under two names, this$0 and activity; the constructor sets both to the
 * same object.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of ExpressActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class ExpressActivity$1 {
    public final ExpressActivity this$0;
    public final ExpressActivity activity;

    public ExpressActivity$1(ExpressActivity expressActivity) {
        this.this$0 = this.activity = expressActivity;
    }
}
