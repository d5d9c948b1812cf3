package com.fenvolin.tools.widget;

/**
 * Host callbacks for page selection, pan scrolling and pan long press.
 */
public interface OnViewPagerListener {

    void onPageSelected (int position);

    void onPanScrolled (int position);

    void onPanLongPress ();
}
