// A small stand-in for SubtitleCollapsingToolbarLayout (collapsingtoolbarlayout-subtitle library),
// written from this app's calls: a CollapsingToolbarLayout that also takes a subtitle and shows it
// as the subtitle of the toolbar it holds.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubtitle(CharSequence subtitle) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Toolbar) {
                ((Toolbar) getChildAt(i)).setSubtitle(subtitle);
            }
        }
    }
}
