/*
 * Fills pages of the banner view from StringHolder values. getLayoutId returns R.layout.banner for
 * every view type. bindData loads data.content as an image through the request manager of the
 * view's host, with a cross-fade transition, puts data.label in the title and routes card clicks
 * to onBannerClick. onBannerClick tests data.title against a decoded marker. On a match it routes
 * data.label through ToolItemRouter and also starts an Intent with a decoded action and
 * data.subtitle parsed as its URI.
 */
package com.fenvolin.tools.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.material.card.MaterialCardView;
import com.fenvolin.tools.R;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.utils.StringHolder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import crossfade.AppInfo;
import transition.TransitionFactory;
import util.ItemClickListener;

public class BannerAdapter extends BaseBannerAdapter<StringHolder> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner;
    }

    @Override
    public void bindData(BaseViewHolder<StringHolder> holder, StringHolder data, int position, int pageSize) {
        MaterialCardView card = holder.findViewById(R.id.card);
        AppCompatImageView image = holder.findViewById(R.id.image);

AppCompatTextView title = holder.findViewById(R.id.title);

// Resolve the request manager for the fragment or activity hosting the image view
RequestManagerRetriever retriever = Glide.get(image.getContext()).getRequestManagerRetriever();
char[] chars = ItemClickListener.chars;
RequestManager requestManager = retriever.get(image);
// There is no centerCrop here, so the original-size image is scaled by the image view's own
// settings.
RequestBuilder<Drawable> request = (RequestBuilder) requestManager.load(data.content)
.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
options.crossFadeEnabled = true;
// Builds the transition straight from the options rather than through the cross-fade helper the
// other adapters use.
request.transition(TransitionFactory.with(options.build()))
.into(image);
title.setText(data.label);
// The lambda captures this page's data, so a click acts on the values bound at that moment.
card.setOnClickListener(b -> onBannerClick(data, b));
    }

    // Decodes a hex string and unrolls the chained XOR with the given key.
    public static String stringDecrypt(String value, int key) {
        try {
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            String hex = "";
            for (int i = 0; i < len; ++i) {
                bytes[i] = (byte) (((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1])));
            }
            // With key 101 the later bytes use the mask 101 ^ 64 = 37 and the first byte is XORed
            // with 0x66.
            byte keyByte = (byte) (key ^ 101);
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x66);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) { e.printStackTrace(); }
        return "";
    }

    public static void onBannerClick(StringHolder data, View b) {
        // String.valueOf lets a null title be tested as the text "null" without throwing.
        if (String.valueOf(data.title).contains(stringDecrypt("",64))) {
            ToolItemRouter.routeToolClick(b.getContext(), String.valueOf(data.label));
        }
        if (String.valueOf(data.title).contains(stringDecrypt("",64))) {

// Runs under the same test as the routing above, so a matching title triggers both the tool route
// and this intent.
Intent intent = new Intent();
intent.setAction(stringDecrypt("",64));
intent.setData(Uri.parse(data.subtitle));
b.getContext().startActivity(intent);

        }
    }
}
