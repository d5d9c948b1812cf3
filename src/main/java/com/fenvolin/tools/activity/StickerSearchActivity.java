/*
 * Lets the user search for stickers by text and browse the results in a refreshable, pageable
 * grid. A keyboard search or a pull-to-refresh requests the page at offset 0, and the reply
 * replaces the result list. Loading more raises the offset by 100 and appends the reply to the
 * same list. The callbacks reach the shared list through getListmap and setListmap. pageOffset is
 * the only paging state, so a failed page load rolls it back.
 */
package com.fenvolin.tools.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityStickerSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class StickerSearchActivity extends BaseActivity<ActivityStickerSearchBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Current results; the callbacks replace it, and the adapter is built over it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Most recently fetched page, used only to append it and to compute the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String string;
    /**
     * Offset sent with each request; it stays a multiple of 100 because it only moves in steps of
     * 100.
     */
    private int pageOffset = 0;

    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH, so only the keyboard's search key starts a query.
        if (id == 3) {
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                CommonUtils.showLoadingDialog(this.context);
                // A new search always starts again from the first page.
                pageOffset = 0;
                HttpRequest2 r = new HttpRequest2();
                // The URL puts the offset and then the raw typed text between decoded pieces.
                r.url = stringDecrypt("", 10) + pageOffset + stringDecrypt("", 10) + binding.textInputEditText.getText();
                r.addParam(stringDecrypt("", 10), stringDecrypt("", 10));
                r.execute().setCallback(new StickerSearchActivity$2(this));
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                // An empty query shows an inline error and sends no request; the action still
                // counts as handled.
                binding.textInputLayout.setError(stringDecrypt("", 10));
            }
            return true;
        }
        return false;
    }

    /**
     * Reloads the first page for the current text without the loading dialog; the refresh layout
     * shows progress instead.
     */
    public void loadFirstPage(RefreshLayout refresh) {
        pageOffset = 0;
        HttpRequest2 r = new HttpRequest2();
        r.url = stringDecrypt("", 10) + pageOffset + stringDecrypt("", 10) + binding.textInputEditText.getText();
        r.addParam(stringDecrypt("", 10), stringDecrypt("", 10));
        r.execute().setCallback(new StickerSearchActivity$1(this));
    }

    public void loadNextPage(RefreshLayout refreshLayout) {
        // The offset advances before the request, for example from 0 to 100, so this request
        // fetches the next block.
        pageOffset = pageOffset + 100;
        HttpRequest2 r = new HttpRequest2();
        r.url = stringDecrypt("", 10) + pageOffset + stringDecrypt("", 10) + binding.textInputEditText.getText();
        r.addParam(stringDecrypt("", 10), stringDecrypt("", 10));
        r.execute().setCallback(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                // 获取数据
                String string = (String) result;
                binding.srl.finishLoadMore(true);
                try {
                    // Parsed into a separate list so its size is known for the insert notice
                    // below.
                    listmap1 = new Gson().fromJson(string, new StickerSearchActivity$4$1().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(listmap1);
                    // The inserted range starts at the old end of the list. For example, 100 shown
                    // plus 40 fetched gives size 140, start 140 - 40 = 100 and count 40. If no
                    // search or refresh has set an adapter yet, requireNonNull throws, and the
                    // catch below handles it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.srl.finishLoadMore(false);
                // Rolls the offset back, for example from 200 to 100, so the next load-more asks
                // for the same page again.
                pageOffset = pageOffset - 100;
            }
        });
    }

    public void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark bar icons are used
        // except in that exact night configuration.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 10));
        binding.ctl.setSubtitle(stringDecrypt("", 10));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                onNavigationClick(p1);
            }
        });
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A very large cache keeps nearly every item view that scrolls off screen instead of
        // rebinding it.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {

            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                // Typing clears any earlier empty-query error.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable p1) {

            }
        });
        binding.textInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                return StickerSearchActivity.this.onEditorAction(textView, id, keyEvent);
            }
        });
        // Pull-to-refresh reloads from offset 0, and pulling at the bottom appends the next page.
        binding.srl.setOnRefreshListener(p1 -> loadFirstPage(binding.srl));
        binding.srl.setOnLoadMoreListener(p1 -> loadNextPage(p1));
    }

    /**
     * Looks through NumberPicker's declared fields for the one with the decoded name. It makes
     * that field accessible, replaces it with a red drawable and stops at the first match.
     */
    private void setNumberPickerDividerColor(NumberPicker dp) {
        Field[] f = NumberPicker.class.getDeclaredFields();
        for (Field pf : f) {
            if (pf.getName().equals(stringDecrypt("", 10))) {
                pf.setAccessible(true);
                try {
                    pf.set(dp, new ColorDrawable(Color.RED));
                } catch (IllegalArgumentException | Resources.NotFoundException |
                         IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Decodes two characters per byte through a lookup string, then reverses a chained XOR. The iv
     * is derived from ivi; every call here passes 10, which gives 10 ^ 0x4e = 68. Failures return
     * an empty string.
     */
    public static String stringDecrypt(String str, int ivi) {
        try {
            int l = str.length()/2;
            byte[] bStr = new byte[l];
            char[] cStr = str.toCharArray();
            for (int i = 0; i< l; i++){
                bStr[i] = (byte)(("".indexOf(cStr[i<<1])<<4)
                        |("".indexOf(cStr[(i<<1)+1])));
            }
            l = bStr.length;
            byte iv = (byte) (ivi ^ 0x4e);
            byte[] bt = bStr;
            byte p = (byte) (bt[0]^87);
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

    // Access to the result list for the search callbacks
    public static ArrayList<HashMap<String, Object>> getListmap(StickerSearchActivity activity) {
        return activity.listmap;
    }

    /**
     * Lets the search and refresh callbacks replace the list; the adapter they create afterwards
     * is given the new list.
     */
    public static void setListmap(StickerSearchActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        activity.listmap = listmap;
    }
}
