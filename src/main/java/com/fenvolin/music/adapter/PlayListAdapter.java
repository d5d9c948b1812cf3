/*
 * Binds each map row of a song-list collection into ItemMusicSonglistBinding. It fills the name
 * text, the listen count formatted by IdAndCountHelper, and a cover image that Glide loads from
 * the row's "img" URL with a cross-fade.
 */
package com.fenvolin.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicSonglistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.flow.IdAndCountHelper;

import transition.FadeFactory;

public class PlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PlayListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicSonglistBinding iplb = (ItemMusicSonglistBinding) viewBinding;
        iplb.name.setText(String.valueOf(data.get("name")));
        // The "listencnt" value must print as a plain integer. A missing key prints "null", and
        // that or text like "1.5" makes parseInt throw NumberFormatException.
        iplb.listencnt.setText(IdAndCountHelper.formatCount(Integer.parseInt(String.valueOf(data.get("listencnt"))), false));
        // SIZE_ORIGINAL asks Glide for the source resolution rather than the view size before the
        // centre crop.
        RequestBuilder glideBitmapRequest = Glide.with(context)
                .load(String.valueOf(data.get("img")))
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE);
        FadeFactory.Builder requestOptions = new FadeFactory.Builder();
        requestOptions.crossFadeEnabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(requestOptions, glideBitmapRequest).into(iplb.image);
    }
}
