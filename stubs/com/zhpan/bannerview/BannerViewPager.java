// A small stand-in for BannerViewPager (BannerViewPager library), written from this app's calls: a
// ViewPager2 of banner pages; setAdapter(adapter).create(list) shows the list's items.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, -1, -1);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void create(List<T> data) {
        adapter.data.clear();
        adapter.data.addAll(data);
        // Pages neither turn on their own nor loop here, unlike BannerViewPager, which does both
        // by default.
        pager.setAdapter(adapter);
    }
}
