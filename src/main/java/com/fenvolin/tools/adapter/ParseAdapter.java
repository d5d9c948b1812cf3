/*
 * Lists parsed media entries as image, video or audio rows. getItemViewType classifies each map by
 * whether an entry's text contains a marker. onCreateView maps that number to a binding class, and
 * onBindView fills the matching binding. Video thumbnails are extracted on a pool thread and
 * posted back to the UI thread. The image view's tag guards against a recycled row receiving a
 * frame meant for another item, so the numbers 0, 1 and 2 must stay in step across all three
 * methods.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemSniffAudioBinding;
import com.fenvolin.tools.databinding.ItemSniffImageBinding;
import com.fenvolin.tools.databinding.ItemSniffVideoBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import options.AppInfo;

public class ParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ParseAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The tests run in order and the first match wins; an item that matches none falls back to
        // 0 and is shown as an image row.
        if (String.valueOf(item.get(stringDecrypt("", 95))).contains(stringDecrypt("", 95))) {
            return 0;
        } else if (String.valueOf(item.get(stringDecrypt("", 95))).contains(stringDecrypt("", 95))) {
            return 1;
        } else if (String.valueOf(item.get(stringDecrypt("", 95))).contains(stringDecrypt("", 95))) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // This number-to-layout mapping must mirror getItemViewType; any other number also gets
        // the image layout.
        if (viewType == 0) {
            return ItemSniffImageBinding.class;
        } else if (viewType == 1) {
            return ItemSniffVideoBinding.class;
        } else if (viewType == 2) {
            return ItemSniffAudioBinding.class;
        } else {
            return ItemSniffImageBinding.class;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        // The branches are separate ifs, but viewType holds a single value, so exactly one cast
        // runs, and it must match the class onCreateView returned.
        if (viewType == 0) {
            ItemSniffImageBinding itemSniffImageBinding = (ItemSniffImageBinding) binding;
            RequestBuilder request = Glide.with(context).asDrawable().load(String.valueOf(item.get(stringDecrypt("", 95)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
            AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
            options.appInfo = true;
            android.support.v4.media.CrossFadeHelper.applyCrossFade(options, request).into(itemSniffImageBinding.image);
            itemSniffImageBinding.content.setText(stringDecrypt("", 95));
            itemSniffImageBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 95))));
            // The size text has one replacement applied and is then parsed as a double and rounded
            // to a long before formatting; "1536.6" becomes 1537, and non-numeric text throws
            // NumberFormatException here.
            itemSniffImageBinding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 95))).replace(stringDecrypt("", 95), stringDecrypt("", 95))))));//大小
        }
        if (viewType == 1) {
            ItemSniffVideoBinding itemSniffVideoBinding = (ItemSniffVideoBinding) binding;
            // The row's image keeps the item it is bound to, so a late frame of a former item is dropped.
            itemSniffVideoBinding.image.setTag(item);
            Runnable runnable = () -> loadVideoThumbnail(item, itemSniffVideoBinding);
            // Frame extraction can be slow, so each video bind hands it to a newly created cached
            // thread pool instead of the main thread.
            Executors.newCachedThreadPool().execute(runnable);
            itemSniffVideoBinding.content.setText(stringDecrypt("", 95));
            itemSniffVideoBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 95))));
            // This uses the same size parsing as the image branch, so it has the same
            // NumberFormatException risk on non-numeric text.
            itemSniffVideoBinding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 95))).replace(stringDecrypt("", 95), stringDecrypt("", 95))))));//大小
        }
        if (viewType == 2) {
            ItemSniffAudioBinding itemSniffAudioBinding = (ItemSniffAudioBinding) binding;
            itemSniffAudioBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 95))));
            itemSniffAudioBinding.content.setText(stringDecrypt("", 95));
            // Audio rows have no image and no background work; only text views are filled, with
            // the same size parsing as the other branches.
            itemSniffAudioBinding.size.setText(CommonUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 95))).replace(stringDecrypt("", 95), stringDecrypt("", 95))))));//大小
        }

    }

    /**
     * This touches a view, so it must run on the UI thread; its only caller posts it through
     * runOnUiThread.
     */
    private static void setVideoThumbnail(ItemSniffVideoBinding binding, Bitmap bitmap) {
        binding.image.setImageBitmap(bitmap);
    }

    /**
     * This runs on a pool thread. Context must be an Activity, or the cast throws before anything
     * is posted.
     */
    private void loadVideoThumbnail(HashMap item, ItemSniffVideoBinding binding) {
        Bitmap bitmap = CommonUtils.extractVideoFrame(String.valueOf(item.get(stringDecrypt("", 95))));
        ((Activity) context).runOnUiThread(() -> {
            // The tag is compared by reference, so if the row has been rebound to another map,
            // even an equal one, the frame is dropped.
            if (binding.image.getTag() == item) {
                setVideoThumbnail(binding, bitmap);
            }
        });
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                byte h = (byte) "".indexOf(chars[2 * i]);
                byte l = (byte) "".indexOf(chars[2 * i + 1]);
                data[i] = (byte) ((h << 4) | l);
            }
            // For key 95, encKey is 0x5f ^ 0x2a = 0x75, and the first byte is XORed with 0x46.
            byte encKey = (byte) (key ^ 0x2a);
            byte lastBuffer = (byte) (data[0] ^ 0x46);
            data[0] = lastBuffer;
            for (int i = 1; i < len; i++) {
                byte curBuffer = data[i];    // 取出一个当前字节流
                lastBuffer = (byte) (lastBuffer ^ curBuffer ^ encKey);    // 结算以后再次保存
                data[i] = lastBuffer;

            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
