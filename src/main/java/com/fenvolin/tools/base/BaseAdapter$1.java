/*
 * Grid span lookup that makes every position from start to end inclusive fill a whole row, and
 * gives every other position one span.
 */
package com.fenvolin.tools.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$1 extends GridLayoutManager.SpanSizeLookup {
  public final int start;
  public final int end;
  public final GridLayoutManager layoutManager;

  public BaseAdapter$1(int start, int end, GridLayoutManager layoutManager) {
    this.start = start;
    this.end = end;
    this.layoutManager = layoutManager;
  }
  
  @Override
  public final int getSpanSize(int position) {
    // Example: start 0, end 2 and span count 3 give a span of 3 to positions 0, 1 and 2.
    if ((position >= start)&&((position <= end)) ) {
      return layoutManager.getSpanCount();
    } 
    return 1;
  }
}
