/*
 * Binds history entries, each a string-keyed map, to cards that show a bitmap, a time and a name.
 * The bitmap is loaded through Glide into an ImageTarget and then passed to Palette, whose
 * asynchronous result goes to a CallbackRouter together with the item binding. The target of each
 * request is stored as the image view's tag, so when a recycled row binds again it can clear its
 * previous load before it starts a new one. Every lookup key is produced by stringDecrypt, and all
 * rows share view type 0.
 */
package com.fenvolin.tools.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.CallbackRouter;
import target.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HistoryAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    // Decodes a hex-encoded string using a rolling XOR with the given key.
    public static String stringDecrypt(String encoded, int key) {
        // Pairs of input characters become one byte each, high nibble first, and an odd trailing
        // character is dropped by the halving.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Only the first byte uses the fixed constant; each later byte depends on the byte
            // decoded before it plus this key-derived mask, so the bytes must be decoded in order.
            byte mask = (byte) (key ^ 4);
            byte previous = (byte) (bytes[0] ^ 0x45);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On any failure the stack trace is printed and an empty string comes back, which is
            // then used as the map key.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> hashMap, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemHistoryBinding itemBinding = (ItemHistoryBinding) viewBinding;
        // asBitmap is required because onResourceReady casts the resource to Bitmap and Palette
        // can only work from a bitmap.
        RequestBuilder<Bitmap> load = Glide.with(context)
                .asBitmap().load(String.valueOf(hashMap.get(stringDecrypt("", 65))));
        // Clearing the target saved on this view cancels a load still running for the row's
        // previous item, so a late result cannot overwrite this row's image.
        Glide.with(context).clear((ImageTarget<?>) itemBinding.image.getTag());
        // into returns the target itself, and keeping it as the tag is what lets the next bind
        // clear it.
        itemBinding.image.setTag(load.into(new ImageTarget() {
            @Override
            public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                Bitmap bitmap = (Bitmap) obj;
                // The bitmap is shown before palette generation starts, so the image appears while
                // the colours are still being computed.
                itemBinding.image.setImageBitmap(bitmap);
                Palette.Builder from = Palette.from(bitmap);
                // Palette generation with a listener finishes asynchronously; the binding goes to
                // the router along with it, so the router can reach this row's views.
                from.generate(new CallbackRouter(22, itemBinding));
            }

            // A failed load does nothing, so the view keeps whatever it currently displays.
            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
            }
        }));
        // A missing key shows as the text "null" through String.valueOf.
        itemBinding.time.setText(String.valueOf(hashMap.get(stringDecrypt("", 65))));
        itemBinding.name.setText(String.valueOf(hashMap.get(stringDecrypt("", 65))));

    }

    /**
     * Every row reports type 0, so any item view may be reused for any position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return 0;
    }

    /**
     * The returned class must match the cast in onBindView.
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemHistoryBinding.class;
    }
}
