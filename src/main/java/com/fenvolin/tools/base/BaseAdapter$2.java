/*
 * Grid span lookup that gives a full row to each position listed in holderViewType and one span to
 * all others.
 */
package com.fenvolin.tools.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$2 extends GridLayoutManager.SpanSizeLookup {
  public final int[] holderViewType;
  public final GridLayoutManager layoutManager;

  public BaseAdapter$2(int[] holderViewType, GridLayoutManager layoutManager) {
    this.holderViewType = holderViewType;
    this.layoutManager = layoutManager;
  }
  
  @Override
  public final int getSpanSize(int position) {
    int length = (holderViewType).length;
    // This is a linear scan, so an empty array leaves every position at one span.
    for (int index = 0; index < length; index++) {
      if (position == holderViewType[index])
        return layoutManager.getSpanCount(); 
    } 
    return 1;
  }
}
