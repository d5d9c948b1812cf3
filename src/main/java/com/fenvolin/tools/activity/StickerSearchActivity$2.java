/*
 * Handles the reply to a search started from the keyboard's search action. It works like the
 * refresh callback, except that it dismisses the shared loading dialog instead of ending a
 * refresh. It also attaches a different scroll listener class. The parsed list replaces the
 * activity's result list, and a new adapter with a two-column staggered grid is installed. A
 * tapped item has one of its fields copied to the clipboard, followed by a short toast.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.StickerAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.Objects;

public final class StickerSearchActivity$2 extends ResultCallback {
    public StickerSearchActivity$2(StickerSearchActivity o) {
        super(2);
        outer = o;
    }

    /**
     * Activity that started the search; its binding and result list are updated on success.
     */
    public final StickerSearchActivity outer;

    /**
     * Decodes two characters per byte through a lookup string. It then reverses a chained XOR that
     * uses the first-byte constant and the iv. It returns an empty string if anything throws.
     */
    public static String stringDecrypt(String str) {
        try {
            int l = str.length()/2;
            byte[] bStr = new byte[l];
            char[] cStr = str.toCharArray();
            for (int i = 0; i< l; i++){
                bStr[i] = (byte)(("".indexOf(cStr[i<<1])<<4)
                        |("".indexOf(cStr[(i<<1)+1])));
            }
            l = bStr.length;
            byte iv = (byte) 25;
            byte[] bt = bStr;
            byte p = (byte) (bt[0]^30);
            bt[0] = p;
            for (int i = 1; i< l; i++){
                p = (byte) (bt[i]^p^iv);
                bt[i] = p;
            }
            return new String(bt, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Repeats stringDecrypt step for step with the same two constants, so for any input it returns
     * the same result.
     */
    public static String decodeString(String str) {
        try {
            int l = str.length()/2;
            byte[] bStr = new byte[l];
            char[] cStr = str.toCharArray();
            for (int i = 0; i< l; i++){
                bStr[i] = (byte)(("".indexOf(cStr[i<<1])<<4)
                        |("".indexOf(cStr[(i<<1)+1])));
            }
            l = bStr.length;
            byte iv = (byte) 25;
            byte[] bt = bStr;
            byte p = (byte) (bt[0]^30);
            bt[0] = p;
            for (int i = 1; i< l; i++){
                p = (byte) (bt[i]^p^iv);
                bt[i] = p;
            }
            return new String(bt, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A third copy of the same decoding, with identical constants and fallback.
     */
    public static String decode(String str) {
        try {
            int l = str.length()/2;
            byte[] bStr = new byte[l];
            char[] cStr = str.toCharArray();
            for (int i = 0; i< l; i++){
                bStr[i] = (byte)(("".indexOf(cStr[i<<1])<<4)
                        |("".indexOf(cStr[(i<<1)+1])));
            }
            l = bStr.length;
            byte iv = (byte) 25;
            byte[] bt = bStr;
            byte p = (byte) (bt[0]^30);
            bt[0] = p;
            for (int i = 1; i< l; i++){
                p = (byte) (bt[i]^p^iv);
                bt[i] = p;
            }
            return new String(bt, "");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onSuccess(Object result) {
        // 获取数据
        String string = (String) result;
        StickerSearchActivity instance = this.outer;
        // The dialog is dismissed first, so it closes even if parsing or view setup below fails.
        CommonUtils.loadingDialog.dismiss();
        try {
            // Replaces the activity's list rather than appending to it; paging later appends to
            // this new list.
            StickerSearchActivity.setListmap(instance, new Gson().fromJson(string, new StickerSearchActivity$2$1().getType()));
            TransitionManager.beginDelayedTransition(instance.binding.rv, new AutoTransition());
            BaseAdapter adapter = new StickerAdapter(StickerSearchActivity.getListmap(instance));
            adapter.setOnItemClickListener((view, position, item) -> {
                // The value is looked up under one decoded key of the tapped item and copied as
                // text. A null value makes requireNonNull throw when the item is tapped.
                CommonUtils.copyToClipboard(instance, Objects.requireNonNull(StickerSearchActivity.getListmap(instance).get(position).get(stringDecrypt("來利㤳"))).toString());
                Toast.makeText(instance, stringDecrypt("帰状尪由"), Toast.LENGTH_SHORT).show();
            });
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // Each successful search adds another scroll listener to the same RecyclerView.
            instance.binding.rv.addOnScrollListener(new StaggeredGridScrollListener(layoutManager));
            instance.binding.rv.setLayoutManager(layoutManager);
            instance.binding.rv.setItemAnimator(new DefaultItemAnimator());
            instance.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request only closes the loading dialog; no message is shown.
        CommonUtils.loadingDialog.dismiss();
    }


}
