/*
 * Holds one BuyerWelfareActivity in a final field, set once in the constructor; it has no methods
 * and no behaviour of its own.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of BuyerWelfareActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class BuyerWelfareActivity$1 {
    public final BuyerWelfareActivity this$0;

    public BuyerWelfareActivity$1(BuyerWelfareActivity buyerWelfareActivity) {
        this.this$0 = buyerWelfareActivity;
    }
}
