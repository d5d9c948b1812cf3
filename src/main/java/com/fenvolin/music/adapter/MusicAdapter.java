/*
 * Binds one song row per map and accepts two map shapes. Maps with a lowercase "name" key supply
 * name, artist and a full image URL. Other maps supply uppercase SONGNAME and ARTIST plus short
 * picture paths that are joined onto a fixed image host. Every row uses one layout, and each image
 * loads at original size with a cross-fade. The selected position is tracked so that changing it
 * redraws both rows, and a registered listener receives the whole row map when the more button is
 * tapped.
 */
package com.fenvolin.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeManager;

import transition.CrossFadeFactory;

/**
 * 音乐列表
 */
public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

	/**
	 * Adapter position of the highlighted row; -1 means no row has been selected yet.
	 */
	private int selected = -1;

	/**
	 * Set through setOnMoreClickListener; while it is null, bound rows get no more-button handler.
	 */
	private OnMoreClickListener onMoreClickListener;

	public MusicAdapter(ArrayList<HashMap<String, Object>> dataList) {
		super(dataList);
	}

	public void handleMoreClick(HashMap dataSn, int position, View view) {
		onMoreClickListener.onMoreClick(dataSn);
	}

	/**
	 * Every row uses the same layout, so the type is always 0.
	 */
	@Override
	public int getItemViewType(int viewType, HashMap<String, Object> data) {
		return 0;
	}

	public int getSelection() {
		return selected;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicKwBinding.class;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindView(ViewBinding mBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
		ItemMusicKwBinding binding = (ItemMusicKwBinding) mBinding;
		RequestBuilder request;
		CrossFadeFactory.Builder fadeBuilder;
		// A "name" key marks the first map shape, whose image comes straight from the "img" value.
		if (data.containsKey("name")) {
			binding.name.setText(String.valueOf(data.get("name")));
			binding.content.setText(String.valueOf(data.get("artist")));

			// Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image is
			// not scaled before the center crop.
			request = Glide.with(context).load(String.valueOf(data.get("img"))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
			fadeBuilder = new CrossFadeFactory.Builder();
			fadeBuilder.crossFadeEnabled = true;
			android.support.v4.media.CrossFadeHelper.applyCrossFade(fadeBuilder, request).into(binding.image);

			// The icon card is visible only for maps carrying an "img" entry, and it is set on
			// every bind because rows are recycled.
			if (!data.containsKey("img")) {
				binding.iconCard.setVisibility(View.GONE);
			} else {
				binding.iconCard.setVisibility(View.VISIBLE);
				request = Glide.with(context).load(String.valueOf(data.get("img"))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
				fadeBuilder = new CrossFadeFactory.Builder();
				fadeBuilder.crossFadeEnabled = true;
				android.support.v4.media.CrossFadeHelper.applyCrossFade(fadeBuilder, request).into(binding.image);
			}
		} else {
			binding.name.setText(String.valueOf(data.get("SONGNAME")));
			binding.content.setText(String.valueOf(data.get("ARTIST")));

			// Picture choice: album cover first, then artist picture, then a bundled drawable when
			// both are missing or empty.
			if (!data.containsKey("web_albumpic_short") || TextUtils.isEmpty(String.valueOf(data.get("web_albumpic_short")))) {
				if (!data.containsKey("web_artistpic_short") || TextUtils.isEmpty(String.valueOf(data.get("web_artistpic_short")))) {
					// no album or artist picture: fall back to the bundled image
					request = Glide.with(context).load(2131623936).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
				} else {
					// A short path containing "120" is rewritten to "240", so "120/a.jpg" is
					// requested as "240/a.jpg"; replace changes every occurrence, not only the
					// first.
					if (String.valueOf(data.get("web_artistpic_short")).contains("120")) {
						String imgArtist = String.valueOf(data.get("web_artistpic_short")).replace("120", "240");
						request = Glide.with(context).load("https://img1.kuwo.cn/star/starheads/" + imgArtist).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
					} else {
						request = Glide.with(context).load("https://img1.kuwo.cn/star/starheads/" + data.get("web_artistpic_short")).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
					}
				}
			} else {
				if (String.valueOf(data.get("web_albumpic_short")).contains("120")) {
					String imgAlbum = String.valueOf(data.get("web_albumpic_short")).replace("120", "240");
					request = Glide.with(context).load("https://img4.kuwo.cn/star/albumcover/" + imgAlbum).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
				} else {
					request = Glide.with(context).load("https://img4.kuwo.cn/star/albumcover/" + data.get("web_albumpic_short")).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
				}
			}
			fadeBuilder = new CrossFadeFactory.Builder();
			fadeBuilder.crossFadeEnabled = true;
			android.support.v4.media.CrossFadeHelper.applyCrossFade(fadeBuilder, request).into(binding.image);
		}
		// Both text views take the same themed colour, reapplied on every bind.
		binding.name.setTextColor(ThemeManager.resolveColor(context, 2130903340, 2131035142));
		binding.content.setTextColor(ThemeManager.resolveColor(context, 2130903340, 2131035142));
		// Register the listener before rows bind; rows bound earlier get no handler until they are
		// rebound.
		if (onMoreClickListener != null) {
			binding.more.setOnClickListener(view -> handleMoreClick(data, position, view));
		}
	}

	/**
	 * Receives the tapped row's full data map.
	 */
	public interface OnMoreClickListener {
		void onMoreClick(HashMap data);
	}

	public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
		this.onMoreClickListener = onMoreClickListener;
	}

	/**
	 * Notifies the old row and then the new one so both rebind with the current selection; passing
	 * the current position does nothing.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public void setSelection(int position) {
		if (selected != position) {
			notifyItemChanged(selected);
			selected = position;
			notifyItemChanged(selected);
		}
	}

}
