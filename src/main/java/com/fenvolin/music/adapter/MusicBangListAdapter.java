/*
 * Binds numbered chart rows from song maps, reading name and artist from either lowercase or
 * uppercase keys and showing a one-based rank. The more button reaches the owning fragment through
 * the registered listener. It then shows a prompt for the song's id over the activity's root view.
 */
package com.fenvolin.music.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.dispatch.CallbackRouter;

import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.MusicListFragment$3;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemMusicBangListBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeManager;

/**
 * 音乐列表
 */
public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {

	private int selected = -1;

	private OnMoreClickListener onMoreClickListener;

	/**
	 * Declares no methods; the click handler below reaches its fragment through casts instead of
	 * calling this type.
	 */
	public interface OnMoreClickListener {

	}

	public MusicBangListAdapter(ArrayList<HashMap<String, Object>> dataList) {
		super(dataList);
	}

	@Override
	public int getItemViewType(int viewType, HashMap<String, Object> data) {
		return 0;
	}

	public int getSelection() {
		return selected;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicBangListBinding.class;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindView(ViewBinding mBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
		ItemMusicBangListBinding binding = (ItemMusicBangListBinding) mBinding;
		if (data.containsKey("name")) {
			binding.name.setText(String.valueOf(data.get("name")));
			binding.content.setText(String.valueOf(data.get("artist")));
		} else {
			binding.name.setText(String.valueOf(data.get("SONGNAME")));
			binding.content.setText(String.valueOf(data.get("ARTIST")));
		}
		// The rank is position plus one, so the first row shows "1".
		binding.text.setText(String.valueOf(position + 1));

		binding.name.setTextColor(ThemeManager.resolveColor(context, 2130903340, 2131035142));
		binding.content.setTextColor(ThemeManager.resolveColor(context, 2130903340, 2131035142));

		// The casts require the listener to be a CallbackRouter whose target is a
		// MusicListFragment$3, and the fragment's activity to be a MusicActivity; anything else
		// throws ClassCastException on tap.
		if (onMoreClickListener != null) {
			binding.more.setOnClickListener(view -> {
				// the listener is the fragment's callback; reach the fragment through it
				MusicListFragment fragment = ((MusicListFragment$3) ((CallbackRouter) onMoreClickListener).target).this$0;
				// The prompt receives the song's "id" value as text; a map without "id" passes
				// "null".
				CommonUtils.showPrompt(fragment.context, String.valueOf(data.get("id")), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
			});
		}
	}

	public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
		this.onMoreClickListener = onMoreClickListener;
	}

	/**
	 * Redraws the old and new rows only when the selection actually moves.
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
