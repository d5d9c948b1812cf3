/*
 * Shows one item's detail screen from a JSON intent extra: a transparent status bar, a toolbar
 * titled from the item, an optional video card and a rich-text body. initActivity parses the extra
 * and drives all setup, and the pause, resume and destroy callbacks keep the video player in step
 * with the activity. The rich-text view fetches its images through loadBitmap, which uses the
 * shared image loader synchronously and returns a bitmap. stringDecrypt turns every map key and
 * replacement string used here from its encoded argument.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.activity.ActivityClickDispatcher;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityCgwDetailBinding;
import com.fenvolin.tools.widget.xrichtext.XRichText;

import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import imageaware.UrlImageAware;
import imagelog.ImageLog;
import imageloader.DisplayImageOptions;
import imageloader.ImageLoader;
import imageloader.ImageLoadingInfo;
import imageloader.LoadImageTask;
import imageloader.SubmitTaskRunnable;
import imagesize.ImageSize;
import imageutils.ImageSizeUtils;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class CgwDetailActivity extends BaseActivity<ActivityCgwDetailBinding> {
    /**
     * Holds the video controller built in initActivity; the same instance is handed to the video
     * view.
     */
    private StandardVideoController controller;
    /**
     * Starts as an empty map and is replaced twice in initActivity, ending as the nested item map
     * that every later lookup reads.
     */
    HashMap<String, Object> data = new HashMap<>();

    HashMap<String, Object> article = new HashMap<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //状态栏设置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The intent extra is a JSON string parsed into a top-level map.
        data = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 39)), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The nested value is serialized back to JSON and parsed again, so the item comes out as a
        // plain HashMap rather than the map type Gson builds for nested objects.
        data = new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt("", 39))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        binding.toolbar.setTitle(String.valueOf(data.get(stringDecrypt("", 39))));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The navigation click goes through ActivityClickDispatcher with code 10;
        // onNavigationClick below is the static forwarder to goBack.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(10, this));

        // ExoPlayer must be set as the player factory before a URL is given and start is called.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        binding.videoview.setVideoController(controller);
        // Objects.toString maps a missing key to "", so an absent video entry hides the card
        // instead of trying to play the text "null".
        if (!TextUtils.isEmpty(Objects.toString(data.get(stringDecrypt("", 39)), ""))) {
            binding.cardView.setVisibility(View.VISIBLE);
            // The URL has one encoded substring removed before playback starts.
            binding.videoview.setUrl(String.valueOf(data.get(stringDecrypt("", 39))).replace(stringDecrypt("", 39), ""));
            binding.videoview.start();
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
        // Images found in the text are fetched by calling loadBitmap, and the body text has two
        // encoded substitutions applied in order before it is shown.
        binding.richTextView.callback(
                new XRichText.Callback() {
                }
        ).imageDownloader(url -> loadBitmap(url)).
                text(String.valueOf(
                        data.get(stringDecrypt("", 39))
                ).replace(stringDecrypt("", 39), stringDecrypt("", 39)).replace(stringDecrypt("", 39), stringDecrypt("", 39))
                );
    }

    private void goBack(View view) {
        onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the superclass teardown so no decoder or surface stays held
        // once the activity is gone.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();

    }

    /**
     * Reads the input two characters at a time, turning each pair into one byte through a nibble
     * lookup, so an odd final character is ignored. The first byte is XORed with 71. Each later
     * byte becomes the previous output XOR the input byte XOR (key ^ 25). With key 39 that mask is
     * 39 ^ 25 = 62. The chain means one wrong input byte corrupts every byte after it. Any
     * exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((
                        ("".indexOf(dataChars[(i * 2)]) << 4)
                                | "".indexOf(dataChars[((i * 2) + 1)])));
            }
            byte keyByte = (byte) (key ^ 25);
            byte deData = (byte) (bytes[0] ^ 71);
            bytes[0] = deData;
            for (int i = 1; i < len; i++) {
                deData = (byte) (deData ^ bytes[i] ^ keyByte);
                bytes[i] = deData;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static entry point that lets the click dispatcher reach the private goBack.
     */
    public static void onNavigationClick(CgwDetailActivity activity, View view) {
        activity.goBack(view);
    }

    /**
     * Loads the image at the given address synchronously through the shared image loader.
     */
    public static Bitmap loadBitmap(String url) {
        // Double-checked lazy creation of the shared loader instance, so concurrent first calls
        // build only one.
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
        ImageLoader imageLoader = ImageLoader.instance;
        // copy of the default display options, forced to load synchronously
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cloneFrom(imageLoader.configuration.defaultDisplayImageOptions);
        optionsBuilder.syncLoading = true;
        DisplayImageOptions defOptions = new DisplayImageOptions(optionsBuilder);
        // The listener is what the load fills; its loadedImage is the method's return value.
        ImageLoader.SyncListener listener = new ImageLoader.SyncListener();
        if (imageLoader.configuration == null) {
            throw new IllegalStateException("");
        }
        DisplayMetrics dm = imageLoader.configuration.resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The target size is the full screen size taken from the loader configuration's display
        // metrics.
        ImageSize targetImageSize = new ImageSize(width, height);
        UrlImageAware imageAware = new UrlImageAware(url, targetImageSize);
        if (imageLoader.configuration == null) {
            throw new IllegalStateException("");
        }
        // An empty address drops any cache key stored for this image id and yields a null result.
        if (TextUtils.isEmpty(url)) {
            imageLoader.engine.cacheKeysForImageAwares.remove(imageAware.getId());
            Drawable drawable;
            if (defOptions.imageForEmptyUri != null ||
                    defOptions.imageResForEmptyUri != 0) {
                drawable = defOptions.imageResForEmptyUri != 0
                        ? imageLoader.configuration.resources.getDrawable(defOptions.imageResForEmptyUri)
                        : defOptions.imageForEmptyUri;
            } else {
                drawable = null;
            }
            listener.loadedImage = null;
        } else {
            DisplayMetrics dm2 = imageLoader.configuration.resources.getDisplayMetrics();
            int width2 = dm2.widthPixels;
            int height2 = dm2.heightPixels;
            ImageSize defaultSize = ImageSizeUtils.defaultImageSize;
            // Zero or negative sizes fall back to the display metrics read again from the
            // configuration.
            if (width <= 0) {
                width = width2;
            }
            if (height <= 0) {
                height = height2;
            }
            ImageSize targetSize = new ImageSize(width, height);
            // The memory-cache key is built from the address plus the target width and height, so
            // the same address at another size is cached separately.
            String memoryCacheKey = new StringBuilder(url).append("").append(width).append("").append(height).toString();
            imageLoader.engine.cacheKeysForImageAwares.put(imageAware.getId(), memoryCacheKey);
            Bitmap bmp1 = imageLoader.configuration.memoryCache.get(memoryCacheKey);
            // A bitmap that is missing from the cache, or has been recycled, has to be loaded
            // again.
            if (bmp1 == null || bmp1.isRecycled()) {
                Drawable drawable;
                if (defOptions.imageOnLoading != null ||
                        defOptions.imageResOnLoading != 0) {
                    drawable = defOptions.imageResOnLoading != 0
                            ? imageLoader.configuration.resources.getDrawable(defOptions.imageResOnLoading)
                            : defOptions.imageOnLoading;
                } else {
                    drawable = null;
                }
                WeakHashMap uriLocks = imageLoader.engine.uriLocks;
                // One lock per address is kept in the engine's weak map, so every load of the same
                // address shares it. A lock is created and stored the first time an address is
                // seen.
                ReentrantLock loadFromUriLock = (ReentrantLock) uriLocks.get(url);
                if (loadFromUriLock == null) {
                    loadFromUriLock = new ReentrantLock();
                    uriLocks.put(url, loadFromUriLock);
                }
                ImageLoadingInfo displayTask = new ImageLoadingInfo(url, imageAware, targetSize, memoryCacheKey, defOptions, listener, loadFromUriLock);
                boolean sync = defOptions.syncLoading;
                Handler handler = null;
                // A handler is looked up only for asynchronous loads; on the main thread with no
                // handler in the options, a new Handler on the calling looper is made.
                if (!sync) {
                    handler = defOptions.handler;
                    if (handler == null) {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            handler = new Handler();
                        }
                    }
                }
                LoadImageTask displayRunnable = new LoadImageTask(imageLoader.engine, displayTask, handler);
                // With syncLoading set on the options, the task runs on the calling thread and the
                // listener is filled before the return; otherwise the task is handed to the
                // engine's distributor.
                if (sync) {
                    displayRunnable.run();
                } else {
                    imageLoader.engine.taskDistributor.execute(new SubmitTaskRunnable(imageLoader.engine, displayRunnable));
                }
            } else {
                // Cache hit: the cached bitmap is returned directly without starting a load task.
                ImageLog.debug("", memoryCacheKey);
                defOptions.displayer.display(imageAware);
                listener.loadedImage = bmp1;
            }
        }
        return listener.loadedImage;
    }
}
