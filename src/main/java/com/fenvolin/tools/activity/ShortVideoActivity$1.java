/*
 * Handles the reply from the first parse service. It closes the loading dialog, cuts the video
 * link out of the reply text between two markers, then reads the link's content type and length on
 * a pool thread, because that opens a network connection. Both the result and any IOException go
 * to a ShortVideoCallback built with this object and the link.
 */
package com.fenvolin.tools.activity;

import android.widget.Toast;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.IOException;
import java.util.concurrent.Executors;

/**
 * Reply of the first parse service: the video link it names is checked (type, length) off the UI thread
 * and handed to ShortVideoCallback.
 */
public final class ShortVideoActivity$1 extends ResultCallback {
    public final ShortVideoActivity activity;
    public final ShortVideoActivity outer;

    public ShortVideoActivity$1(ShortVideoActivity activity) {
        // Passes 2 to the superclass constructor.
        super(2);
        this.activity = activity;
        this.outer = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
        // The message comes from this class's own decoder, not from the activity's one.
        Toast.makeText(activity.context, decodeString(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        // The markers come from decodeString, and the link between them is passed to the checks
        // below exactly as found.
        String link = CommonUtils.substringBetween((String) result, decodeString(""), decodeString(""));
        ShortVideoCallback callback = new ShortVideoCallback(this, link);
        // linkInfo opens a connection, which Android forbids on the main thread, so it runs on a
        // new cached pool; ShortVideoCallback must move back to the UI thread itself before it
        // touches views.
        Executors.newCachedThreadPool().execute(() -> {
            try {
                // Receives a two-item array: the content type first, then the length as text.
                callback.onSuccess(ShortVideoActivity.linkInfo(link));
            } catch (IOException e) {
                callback.onFail(e);
            }
        });
    }

    public static String decodeString(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // A fixed key, 22, where the activity decoders build theirs from a seed.
            byte key = 22;
            byte current = (byte) (bytes[0] ^ 0x38);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the byte decoded just before it, so bytes are decoded in
                // order from the first.
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
