/*
 * Shows tool cards whose images are loaded by Glide from a string field of each map item. When the
 * bitmap arrives, it is set on the card, and Palette extraction is started with a callback holding
 * the card's binding. A mask-change listener on the root slides and fades the inner layout as the
 * mask's left edge moves.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemHotToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

import mapping.RangeMapper;
import target.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

public class HotToolAdapter extends BaseAdapter<HashMap<String, Object>> {
    
	/**
	 * Pair-of-characters decoding with this adapter's constants. Each byte after the first depends
	 * on the previous decoded byte, and failures return an empty string.
	 */
	public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length();
            byte[] buf = new byte[len / 2];
            char[] hexChars = str.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int pos = i * 2;
                buf[i] = (byte) (("".indexOf(hexChars[pos])) << 4 | ("".indexOf(hexChars[pos + 1])));
            }
            // With key 27, the key-derived byte is 27 ^ 92 = 71.
            byte xk = (byte) (key ^ 92);
            buf[0] = (byte) (buf[0] ^ 31);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte) (buf[i - 1] ^ buf[i] ^ xk);
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
	public HotToolAdapter(ArrayList<HashMap<String, Object>> realSource) {
		super(realSource);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> itemData) {
		// Uses the position as the view type even though every row uses the same binding class.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemHotToolBinding.class;
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int viewType, int position, ArrayList<HashMap<String, Object>> realSource) {
		ItemHotToolBinding binding = (ItemHotToolBinding) viewBinding;
		binding.title.setText(String.valueOf(item.get(stringDecrypt("", 27))));
		binding.subTitle.setText(String.valueOf(item.get(stringDecrypt("", 27))));
		// asBitmap makes Glide deliver a Bitmap, which the target below casts and uses for both
		// the image and the Palette.
		RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
				.load(String.valueOf(item.get(stringDecrypt("", 27))));
		request.into(new ImageTarget() {
			@Override
			public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
				Bitmap bitmap = (Bitmap) resource;
				binding.image.setImageBitmap(bitmap);
				// Palette.generate runs asynchronously and reports through the given listener,
				// which receives this row's binding.
				Palette.from(bitmap).generate(new ItemCallbackDispatcher(21, binding));
			}

			// Nothing is released when Glide clears the load, so the last bitmap stays on the
			// view.
			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {}
		});
		// The layout moves by the mask's left offset in pixels, and its alpha comes from
		// RangeMapper.map with the fixed ranges shown applied to that offset.
		binding.getRoot().setOnMaskChangedListener(maskRect -> {
			binding.layout.setTranslationX(maskRect.left);
			binding.layout.setAlpha(RangeMapper.map(1.0F, 0.0F, 0.0F, 80.0F, maskRect.left));
		});
	}

}
