/*
 * Opens XjPlayerActivity for a tapped list item. The kind argument is unused, and the fragment is
 * reached through the owner's owner field.
 */
package com.fenvolin.tools.hide.wowoshequ;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.hide.xiangjiao.XjListFragment;
import com.fenvolin.tools.hide.xiangjiao.XjListFragment$2;
import com.fenvolin.tools.hide.xiangjiao.XjPlayerActivity;

import java.util.HashMap;

/** A video of an XjListFragment page (kind 2): plays it in XjPlayerActivity. */
public final class ListItemClickListener implements BaseAdapter.OnItemClickListener {
    public final XjListFragment$2 owner;

    public ListItemClickListener(int kind, XjListFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The adapter's item must be a map. A missing key becomes the text "null" through
        // String.valueOf.
        HashMap map = (HashMap) item;
        XjListFragment fragment = owner.owner;
        // Two extras copy map values as strings, and the third extra is always the boolean false.
        fragment.startActivity(new Intent(fragment.context, XjPlayerActivity.class)
                .putExtra(XjListFragment$2.decryptString(""), String.valueOf(map.get(XjListFragment$2.decryptString(""))))
                .putExtra(XjListFragment$2.decryptString(""), String.valueOf(map.get(XjListFragment$2.decryptString(""))))
                .putExtra(XjListFragment$2.decryptString(""), false));
    }
}
