/*
 * Binds each subject map to a card showing its title, a corner label and a cover image. The label
 * prefers episode info, falls back to the rating with a 分 suffix, and is hidden when both are
 * empty. The cover is loaded with Glide into the card's image view with cross-fade turned on.
 */
package com.fenvolin.movie.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import fade.FadeFactory;

public class MovieItemAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieItemAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMovieOneBinding.class;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _datas) {
        ItemMovieOneBinding mainBinding = (ItemMovieOneBinding) binding;

        // 设置标题
        mainBinding.text.setText(String.valueOf(_data.get("title")));

        // 设置评分
        if (!TextUtils.isEmpty(String.valueOf(_data.get("episodes_info")))) {
            mainBinding.position.setVisibility(View.VISIBLE);
            mainBinding.position.setText(String.valueOf(_data.get("episodes_info")));
        } else if (!TextUtils.isEmpty(String.valueOf(_data.get("rate")))) {
            mainBinding.position.setVisibility(View.VISIBLE);
            mainBinding.position.setText(_data.get("rate") + "分");
        } else {
            mainBinding.position.setVisibility(View.GONE);
        }


        // 设置图片
        RequestBuilder request = Glide.with(context).load(String.valueOf(_data.get("cover"))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        FadeFactory.Builder builder = new FadeFactory.Builder();
        builder.crossFadeEnabled = true;

        android.support.v4.media.CrossFadeHelper.applyCrossFade(builder, request).into(mainBinding.image);
    }
}
