/*
 * Holds a reference to the category screen, so code handed this object can reach that screen's
 * fields through this$0.
 */
package com.fenvolin.tools.hide.xiangjiao;

/**
 * Stands for the reply callback of XjCategoryActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class XjCategoryActivity$1 {
    public final XjCategoryActivity this$0;

    public XjCategoryActivity$1(XjCategoryActivity xjCategoryActivity) {
        this.this$0 = xjCategoryActivity;
    }
}
