/*
 * Holds a lyrics view and publishes it through the lrcView field once onInitView has run, so
 * callers can drive the lyrics display directly.
 */
package com.fenvolin.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {

    /**
     * Null until onInitView assigns it.
     */
    public LrcView lrcView;

    @Override
    public void onInitView(Bundle bundle, FragmentLrcBinding binding, FragmentActivity activity) {
        lrcView = binding.lrcview;
    }

    @Override
    public void lazyLoad() {

    }

    public void setLrcView(String data) {

    }
}
