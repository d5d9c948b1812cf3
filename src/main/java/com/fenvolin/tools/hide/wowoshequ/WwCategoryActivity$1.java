/*
 * Holds a WwCategoryActivity in this$0, so the dispatchers serving its list can reach the screen.
 */
package com.fenvolin.tools.hide.wowoshequ;

/**
 * Stands for the reply callback of WwCategoryActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class WwCategoryActivity$1 {
    public final WwCategoryActivity this$0;

    public WwCategoryActivity$1(WwCategoryActivity wwCategoryActivity) {
        this.this$0 = wwCategoryActivity;
    }
}
