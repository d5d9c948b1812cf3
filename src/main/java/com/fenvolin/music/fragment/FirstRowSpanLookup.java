/*
 * Gives the first grid item a span of three columns and every other item a span of one.
 */
package com.fenvolin.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FirstRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
