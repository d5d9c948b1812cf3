/*
 * Handles two callbacks for one stored owner. An item click reads the clicked item as a HashMap,
 * copies two of its values and a false flag into an Intent, and starts XjPlayerActivity from the
 * owner's enclosing XjOneFragment. A refresh passes the owner and the layout to
 * XjThreeFragment.refreshData. So the owner must be an XjOneFragment$1 for clicks and an
 * XjThreeFragment for refreshes, or the cast throws ClassCastException.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import refresh.RefreshCallback;

public final class XjFragmentListener implements RefreshCallback, BaseAdapter.OnItemClickListener {
    public final Object owner;

    @Override
    public final void onItemClick(View view, int position, Object item) {
        XjOneFragment$1 fragmentListener = (XjOneFragment$1) this.owner;
        HashMap map = (HashMap) item;

        fragmentListener.getClass();
        Intent intent = new Intent();
        // Values go through String.valueOf, so a missing key is sent as the text "null" instead of
        // failing.
        intent.putExtra(XjOneFragment$1.decryptString("733029"), String.valueOf(map.get(XjOneFragment$1.decryptString("762b3a2f111d3029"))));
        intent.putExtra(XjOneFragment$1.decryptString("722a2a2f3e"), String.valueOf(map.get(XjOneFragment$1.decryptString("722a2a2f3e"))));
        intent.putExtra(XjOneFragment$1.decryptString("6f2d28322824"), false);
        XjOneFragment xjOneFragment = fragmentListener.this$0;
        intent.setClass(xjOneFragment.context, XjPlayerActivity.class);
        xjOneFragment.startActivity(intent);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        XjThreeFragment.refreshData((XjThreeFragment) this.owner, smartRefreshLayout);
    }

    public XjFragmentListener(Object obj) {
        this.owner = obj;
    }
}
