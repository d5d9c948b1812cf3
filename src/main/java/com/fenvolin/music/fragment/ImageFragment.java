/*
 * Shows a single bitmap that callers pass to setImage; the fragment loads nothing itself.
 */
package com.fenvolin.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    @Override
    public void onInitView(Bundle bundle, FragmentImageBinding binding, FragmentActivity activity) {

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Needs binding to be non-null when called.
     */
    public void setImage(Bitmap imageBitmap) {
        binding.image.setImageBitmap(imageBitmap);
    }
}
