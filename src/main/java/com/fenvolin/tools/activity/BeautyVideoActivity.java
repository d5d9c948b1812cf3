/*
 * Runs a vertically paged video feed in which one shared VideoView is moved into whichever page
 * becomes current. Each list entry is a map holding the current source value. The layout manager
 * reports init, page selection and page release, and those callbacks drive startPlay and
 * mVideoView.release. Reaching the third-to-last page appends 99 more entries, so the feed keeps
 * growing. The toggle group swaps the source value and rebuilds the list, and the lifecycle
 * methods pause, resume and release the player.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.BeautyVideoAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjVideoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.OnViewPagerListener;
import com.fenvolin.tools.widget.VideoController;
import com.fenvolin.tools.widget.VideoRenderViewFactory;
import com.fenvolin.tools.widget.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class BeautyVideoActivity extends BaseActivity<ActivityXjVideoBinding> {
    private VideoView mVideoView;
    private ViewPagerLayoutManager manager;
    private VideoController mController;
    private BeautyVideoAdapter adapter;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private int mCurPos;
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Source value copied into every entry that getVideos adds. onToggleChanged replaces it, which
     * only affects entries added afterwards.
     */
    private String string = stringDecrypt("", 23);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        CommonUtils.setOutlineRadius(binding.rv, 0);
        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 23), string);
            listmap.add(map);
        }
        adapter = new BeautyVideoAdapter(listmap);
        binding.rv.setAdapter(adapter);
        // A cache this large keeps scrolled-away pages intact instead of recycling them, so memory
        // grows with the list.
        binding.rv.setItemViewCacheSize(9999);
        manager = new ViewPagerLayoutManager(context, OrientationHelper.VERTICAL);
        binding.rv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // mCurPos starts at 0, so onPageSelected(0) returns early and the first page has
                // to be started here.
                startPlay(0);
            }

            @Override
            public void onPageRelease(int position) {
                // Only releasing the page that holds the player stops playback; releasing any
                // other page leaves it running.
                if (mCurPos == position) {
                    mVideoView.release();
                }

            }

            @Override
            public void onPageSelected(int position) {
                // With 99 entries, selecting position 96 appends entries 99 to 197 before the user
                // reaches the end.
                if (position == listmap.size() - 3) {
                    getVideos(string);
                }

                if (mCurPos == position) return;
                startPlay(position);
            }
        });

        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        mVideoView.setRenderViewFactory(new VideoRenderViewFactory());
        mVideoView.setLooping(false);
        //设置控制器
        mController = new VideoController(context);
        mVideoView.setVideoController(mController);
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> onToggleChanged(group, checkedId, isChecked));
    }

    private void getVideos(String key) {
        for (int i = 0; i < 99; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 23), key);
            listmap.add(map);
        }
        // The inserted range starts at size - 99, the index of the first new entry. After
        // onToggleChanged clears the list, that index is 0.
        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - 99, 99);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onToggleChanged(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // checkedId is compared with fixed ids. If none matches, including when a button is
        // unchecked, the old string is kept but the list is still cleared and refilled.
        if (checkedId == 2131230841 && isChecked) {
            string = stringDecrypt("", 23);
        }
        if (checkedId == 2131230842 && isChecked) {
            string = stringDecrypt("", 23);
        }
        if (checkedId == 2131230843 && isChecked) {
            string = stringDecrypt("", 23);
        }
        listmap.clear();
        adapter.notifyDataSetChanged();
        getVideos(string);

    }

    private void startPlay(int position) {
        // Takes the first attached child as the current page and reads its holder from the view's
        // tag.
        View itemView = binding.rv.getChildAt(0);
        BeautyVideoAdapter.VideoHolder holder = (BeautyVideoAdapter.VideoHolder) itemView.getTag();
        mVideoView.release();
        mController.addControlComponent(holder.mTikTokView, true);
        holder.title.setText(stringDecrypt("", 23));
        mVideoView.setUrl(String.valueOf(listmap.get(position).get(stringDecrypt("", 23))));
        // A view can have only one parent, so the player must leave its old page before it is
        // added at index 0, below the page's other views.
        CommonUtils.removeFromParent(mVideoView);
        holder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // Set last, so the pager callbacks compare against the page that now holds the player.
        mCurPos = position;
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        // Uses the same steps as Base64Activity.stringDecrypt but with constants 0x45 and 0x56.
        // With key1 = 23, decryKey = 0x56 ^ 0x17 = 0x41.
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            byte decryKey = (byte) (0x56 ^ key1);
            bytes[0] = (byte) (0x45 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the one shared player here, and onResume resumes that same player.
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }
}
