/*
 * Shows a vertically paging, full-screen video feed that plays one item at a time. getVideos
 * fetches a page of entries, re-types the nested JSON with Gson and appends it to listmap, which
 * the TikTokAdapter shares. The ViewPagerLayoutManager listener drives playback: startPlay(0) once
 * the first layout is done, startPlay on each newly selected page, and a release of the player
 * when its page leaves. A single VideoView and controller are moved between item holders, and
 * mCurPos records which position they belong to. lazyLoad triggers the first fetch, and onPause
 * pauses the player.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjTwoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.fenvolin.tools.widget.OnViewPagerListener;
import com.fenvolin.tools.widget.TikTokRenderViewFactory;
import com.fenvolin.tools.widget.VideoController;
import com.fenvolin.tools.widget.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.HttpRequest2;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjTwoFragment extends BaseFragment<FragmentXjTwoBinding> {
	
	/**
	 * listmap is handed to TikTokAdapter in onInitView, so it must only grow with a matching
	 * notify call. listmap1 holds just the most recently fetched page.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	private TikTokAdapter adapter;
	private ViewPagerLayoutManager manager;
	private VideoController mController;
	private VideoView mVideoView;
	/**
	 * Starts at 0. onPageSelected skips a restart when it equals the new position, and
	 * onPageRelease releases the player only for this position.
	 */
	private int mCurPos;
	
	/**
	 * 加载视频列表
	 */
	private void getVideos() {
		HttpRequest2 request = new HttpRequest2();
		request.url = stringDecrypt("", 14);
		request.request().subscribe(new ResultCallback(2) {
			@Override
			public void onSuccess(Object o) {
				String json = (String) o;
				TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
				HashMap<String, Object> loadMap = new Gson().fromJson(json,new TypeToken<HashMap<String, Object>>(){}.getType());
				// Gson turns nested objects into its own map type, so each level is re-serialised
				// and parsed again as a HashMap. The path goes from the top-level object to a data
				// map, and then to the list under it.
				HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(loadMap.get(stringDecrypt4(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
				listmap1 = new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt4(""))),new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				listmap.addAll(listmap1);
				// The insert range is the new page's slice at the end. For example, 10 old items
				// plus a page of 8 gives size 18, so the notify covers start 10 and count 8.
				Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
			}
			
			@Override
			public void onError(Exception e) {
			
			}
		});
	}
	
	/**
	 * 播放指定位置的视频
	 */
	private void startPlay(int position) {
		// Takes the holder from the RecyclerView's first child through its view tag, so this
		// relies on the paging layout showing the selected page as child 0.
		TikTokAdapter.VideoHolder holder = (TikTokAdapter.VideoHolder) binding.rv.getChildAt(0).getTag();
		// Releases the shared player before it is attached to the new holder, so the previous
		// video stops.
		mVideoView.release();
		mController.addControlComponent(holder.mTikTokView, true);
		// The title is set from the item's nested map straight away, before the play address
		// request replies.
		HashMap<String, Object> map = new Gson().fromJson(new Gson().toJson(listmap.get(position).get(stringDecrypt("", 14))),new TypeToken<HashMap<String, Object>>(){}.getType());
		holder.title.setText(String.valueOf(map.get(stringDecrypt("", 14))));
		HttpRequest2 request = new HttpRequest2();
		// The request address is a decoded prefix followed by a value read from the item's nested
		// map.
		request.url = stringDecrypt("", 14) + map.get(stringDecrypt("", 14));
		request.addParam(stringDecrypt("", 14), stringDecrypt("", 14));
		request.request().subscribe(new ResultCallback(2) {
			@Override
			public void onSuccess(Object o) {
				String json = (String) o;
				HashMap<String, Object> loadMap = new Gson().fromJson(json,new TypeToken<HashMap<String, Object>>(){}.getType());
				HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(loadMap.get(stringDecrypt3(""))),new TypeToken<HashMap<String, Object>>(){}.getType());
				mVideoView.setUrl(String.valueOf(data.get(stringDecrypt3(""))));
				// Detaches the player from its old container and inserts it at index 0, so it is
				// drawn beneath the holder's other children.
				CommonUtils.removeFromParent(mVideoView); holder.mPlayerContainer.addView(mVideoView, 0); mVideoView.start();
			}
			
			@Override
			public void onError(Exception e) {
			
			}
		});
		// Assigned synchronously, before the reply arrives, so later page callbacks compare
		// against the new position at once.
		mCurPos = position;
	}
	
	@Override
	public void onInitView(Bundle bundle, FragmentXjTwoBinding viewBinding, FragmentActivity activity) {
		adapter = new TikTokAdapter(listmap); viewBinding.rv.setAdapter(adapter);
		// The very large cache keeps bound item views instead of recycling them, so their tags and
		// holders stay attached while paging.
		viewBinding.rv.setItemViewCacheSize(9999);
		manager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
		viewBinding.rv.setLayoutManager(manager);
		manager.setOnViewPagerListener(new OnViewPagerListener() {
			@Override public void onInitComplete() {
				startPlay(0);
			}
			@Override public void onPageRelease(int position) {
				if (mCurPos == position) {
					mVideoView.release();
				}
			}
			@Override public void onPageSelected(int position) {
				//接近列表末尾时加载下一批
				if (position == listmap.size() - 3) {
					getVideos();
				}
				if (mCurPos == position) return; startPlay(position);
			}
		});
		mVideoView = new VideoView(context);
		mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
		mVideoView.setRenderViewFactory(new TikTokRenderViewFactory());
		mVideoView.setLooping(true);
		mController = new VideoController(context);
		mVideoView.setVideoController(mController);
	}
	
	@Override
	public void lazyLoad() {
		getVideos();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The player only exists after onInitView, so a pause arriving earlier is ignored.
		if (mVideoView == null) return;
		mVideoView.pause();
	}
	
	/**
	 * Turns each pair of input characters into one byte, taking the high and low nibble from their
	 * positions in a lookup string. It then undoes a chained XOR. The key x is 11 ^ seed, so seed
	 * 14 gives x = 5.
	 */
	public static String stringDecrypt(String string,int seed) {
		try {
			byte data[] =  new byte[string.length()/2];
			int index = 0;
			for (int i = 0; i < string.length() / 2; i++) {
				char key = string.toCharArray()[index++];
				char key_ = string.toCharArray()[index++];
				String temp = "";
				data[i] = (byte) ((temp.indexOf(key) << 4) | temp.indexOf(key_));
			}
			byte x = (byte) 11;x = (byte) (x ^ seed);
			byte y = (byte) 88;
			// The first byte is XORed with y. Each later byte is XORed with x and with the already
			// decoded byte before it, so the bytes must be processed in ascending order.
			data[0] = (byte) (data[0] ^ y); for (int i = 1; i < data.length; ++i) {data[i] = (byte) (data[i] ^ x ^ data[i-1]); }
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Uses the same scheme as stringDecrypt, but with a fixed x of 20 and y of 49 and no seed.
	 */
	public static String stringDecrypt3(String string) {
		try {
			byte data[] =  new byte[string.length()/2];
			int index = 0;
			for (int i = 0; i < string.length() / 2; i++) {
				char key = string.toCharArray()[index++];
				char key_ = string.toCharArray()[index++];
				String temp = "";
				data[i] = (byte) ((temp.indexOf(key) << 4) | temp.indexOf(key_));
			}
			byte x = (byte) 20;
			byte y = (byte) 49;
			data[0] = (byte) (data[0] ^ y); for (int i = 1; i < data.length; ++i) {data[i] = (byte) (data[i] ^ x ^ data[i-1]); }
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Uses the same scheme with a fixed x of 118 and y of 89.
	 */
	public static String stringDecrypt4(String string) {
		try {
			byte data[] =  new byte[string.length()/2];
			int index = 0;
			for (int i = 0; i < string.length() / 2; i++) {
				char key = string.toCharArray()[index++];
				char key_ = string.toCharArray()[index++];
				String temp = "";
				data[i] = (byte) ((temp.indexOf(key) << 4) | temp.indexOf(key_));
			}
			byte x = (byte) 118;
			byte y = (byte) 89;
			data[0] = (byte) (data[0] ^ y); for (int i = 1; i < data.length; ++i) {data[i] = (byte) (data[i] ^ x ^ data[i-1]); }
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
