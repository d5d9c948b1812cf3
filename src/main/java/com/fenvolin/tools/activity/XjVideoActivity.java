/*
 * Shows a vertical, page-at-a-time feed of videos and plays only the current page, using a single
 * shared VideoView. getVideos fetches a batch over HTTP and appends it to listmap. The pager
 * listener starts playback on init and on each newly selected page, releases the player when its
 * page leaves, and fetches more near the end. startPlay fills in the page title, requests the
 * item's detail and, on reply, moves the VideoView into that page and starts it. The activity
 * lifecycle resumes, pauses and releases the same player.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.TikTokAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityXjVideoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.fenvolin.tools.widget.OnViewPagerListener;
import com.fenvolin.tools.widget.VideoRenderViewFactory;
import com.fenvolin.tools.widget.VideoController;
import com.fenvolin.tools.widget.ViewPagerLayoutManager;

import http.HttpRequest2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class XjVideoActivity extends BaseActivity<ActivityXjVideoBinding> {

    /**
     * The only player, reused for every page; it is detached from its old container before being
     * added to a new one.
     */
    private VideoView mVideoView;
    /**
     * Position last passed to startPlay. It is used to skip reselecting the page already playing,
     * to release only the playing page, and to drop detail replies for pages left behind.
     */
    private int mCurPos;
    private TikTokAdapter adapter;
    private ViewPagerLayoutManager manager;
    private VideoController mController;
    /**
     * Feed items in adapter order. The adapter holds this same list, so every append must be
     * followed by a notify call.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest fetched batch; it is replaced on each fetch and used to size the
     * insert range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();



    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.transparentStatusBar();
        // Dark status bar text and navigation icons unless the configuration's uiMode is exactly
        // 33.
        statusBarConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        statusBarConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        statusBarConfig.init();

        CommonUtils.setOutlineRadius(binding.rv,0);
        adapter = new TikTokAdapter(listmap);
        binding.rv.setAdapter(adapter);
        // A very large view cache keeps off-screen pages bound, so swiping back reuses them
        // without rebinding.
        binding.rv.setItemViewCacheSize(9999);

        manager = new ViewPagerLayoutManager(context, LinearLayoutManager.VERTICAL);

        binding.rv.setLayoutManager(manager);

        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // 初始化完成，开始播放第一个视频
                startPlay(0);
            }

            @Override
            public void onPageRelease(int position) {
                // 1.释放之前的播放
                if (mCurPos == position) mVideoView.release();
            }

            @Override
            public void onPageSelected(int position) {
                // 自动加载更多
                if (position == listmap.size() - 3) {
                    // This fires only at exactly size minus three; for example, with 20 items,
                    // selecting index 17 fetches the next batch.
                    getVideos();
                }
                // 2.播放当前的视频
                if (mCurPos == position) return;
                // Reselecting the page already playing returns above, so playback is not
                // restarted.
                startPlay(position);
            }

        });
        // Built once: an ExoPlayer backend, custom render views, looping playback and the shared
        // controller that each page's overlay joins.
        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        // 新增RenderView
        mVideoView.setRenderViewFactory(new VideoRenderViewFactory());
        // 循环播放
        mVideoView.setLooping(true);
        // 新增控制器
        mController = new VideoController(context);
        mVideoView.setVideoController(mController);

        // Loads the first batch only; playback begins from the pager's onInitComplete callback,
        // not here.
        getVideos();
    }

    /**
     * Plays the item at the given position. The page views come from the tag on the RecyclerView's
     * first child, while the data comes from listmap at that position.
     */
    private void startPlay(int position) {
        TikTokAdapter.VideoHolder videoHolder =(TikTokAdapter.VideoHolder) binding.rv
                        .getChildAt(0)
                .getTag();
        // Stops whatever played before, so only one page ever plays.
        mVideoView.release();
        // 设置视频控制器
        mController.addControlComponent(videoHolder.mTikTokView, true);
        // One field of the item is round-tripped through Gson to read it as a map of its own.
        HashMap<String, Object> map = new Gson().fromJson(new Gson().toJson(listmap.get(position).get(stringDecrypt("", 65))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        videoHolder.title.setText(String.valueOf(map.get(stringDecrypt("", 65))));
        HttpRequest2 r = new HttpRequest2();
        // The detail URL is a fixed prefix followed by a value taken from that item map.
        r.url = stringDecrypt("", 65) + map.get(stringDecrypt("", 65));
        r.addParam(stringDecrypt("", 65), stringDecrypt("", 65));
        r.execute().subscribe(new ResultCallback<String>(2) {
            @Override
            public void onSuccess(String result) {
                // mCurPos is assigned only after subscribing, further down, and this check
                // compares the reply's position against it.
                if (position != mCurPos) return; // a reply for a page swiped away
                HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // The play URL sits two levels deep in the reply: inside an object field, then
                // under a key of that object.
                HashMap<String, Object> reval = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // 将mVideoView添加到一个ListView时务必剥离它的parent
                mVideoView.setUrl(String.valueOf(reval.get(decodeString(""))));
                // Detaching first matters because adding a view that still has a parent throws
                // IllegalStateException.
                CommonUtils.removeFromParent(mVideoView);
                // Index 0 puts the video beneath the page's other children, so the overlay stays
                // on top.
                videoHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
            }

            // Uses the same pair-to-byte and chained XOR scheme as stringDecrypt, but with this
            // callback's own first-byte mask and key byte.
            public static String decodeString(String s) {
                try {
                    int i = s.length() / 2;
                    char[] cs = s.toCharArray();
                    byte[] bs = new byte[i];
                    for (int i1 = 0; i1 < i; i1++) {
                        int i2 = i1 * 2;
                        int i3 = "".indexOf(cs[i2]) << 4;
                        bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                    }
                    byte b = (byte) 124;
                    byte b1 = (byte) (bs[0] ^ 0xc);
                    bs[0] = b1;
                    for (int i1 = 1; i1 < i; i1++) {
                        b1 = (byte) (b1 ^ bs[i1] ^ b);
                        bs[i1] = b1;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
        // Recorded after the request is issued; the pager callbacks and the reply check all
        // compare against it.
        mCurPos = position;
    }

    /**
     * Fetches a batch of feed items and appends it after the existing ones.
     */
    private void getVideos() {
        HttpRequest2 r = new HttpRequest2();
        r.url = stringDecrypt("", 65);
        r.execute().subscribe(new ResultCallback<String>(2) {
            @Override
            public void onSuccess(String result) {
                // Animates the layout change caused by the insert made at the end of this
                // callback.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> map = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> reval = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // The items sit two levels deep: in an object field of the reply, then in a list
                // inside that object.
                listmap1 = new Gson().fromJson(new Gson().toJson(reval.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
                listmap.addAll(listmap1);
                // The range starts at the old size; for example, 10 existing items plus a batch of
                // 5 notifies inserts at positions 10 to 14.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
            }

            // Same decoding scheme, with this callback's own mask and key byte.
            public static String decodeString(String s) {
                try {
                    int i = s.length() / 2;
                    char[] cs = s.toCharArray();
                    byte[] bs = new byte[i];
                    for (int i1 = 0; i1 < i; i1++) {
                        int i2 = i1 * 2;
                        int i3 = "".indexOf(cs[i2]) << 4;
                        bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                    }
                    byte b = (byte) 46;
                    byte b1 = (byte) (bs[0] ^ 0x34);
                    bs[0] = b1;
                    for (int i1 = 1; i1 < i; i1++) {
                        b1 = (byte) (b1 ^ bs[i1] ^ b);
                        bs[i1] = b1;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Each pair of characters gives one byte: the high nibble from the first character's position
     * in a lookup string, the low nibble from the second's. The first byte is XORed with 0x42, and
     * each later byte with the previous decoded byte and a key of i ^ 0x3c, so each output byte
     * depends on all earlier ones. With the 65 used here, the key is 65 ^ 60 = 125. A trailing odd
     * character is ignored, and any exception is printed and gives an empty string.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 0x3c);
            byte b1 = (byte) (bs[0] ^ 0x42);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the activity lifecycle: the same player is resumed here, paused in
        // onPause and released in onDestroy.
        mVideoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }





}
