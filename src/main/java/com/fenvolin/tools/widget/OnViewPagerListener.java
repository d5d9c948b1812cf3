package com.fenvolin.tools.widget;

/**
 * Host callbacks for the first layout, page release and page selection (ViewPagerLayoutManager),
 * pan scrolling and pan long press.
 */
public interface OnViewPagerListener {

    void onInitComplete ();

    void onPageRelease (int position);

    void onPageSelected (int position);

    default void onPanScrolled (int position) {}

    default void onPanLongPress () {}
}
