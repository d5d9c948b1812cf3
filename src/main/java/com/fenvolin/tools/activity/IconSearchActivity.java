/*
 * Searches for icons by typed text and shows the results in a paged grid. A keyboard search, a
 * pull-to-refresh and a load-more each send the same form request and differ in their callback and
 * in how they set the page counter ye. Search and refresh reset ye to 1 and replace listmap
 * through IconSearchActivity$2 and IconSearchActivity$1. Load-more advances ye and appends to
 * listmap through an inline callback. Those callback classes reach listmap through getListmap and
 * setListmap. Fixed text for the URL, headers, parameters and labels goes through stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityIconSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.FormRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding>{

    /**
     * Page number sent with each request. It starts at 1, search and refresh reset it to 1, and
     * load-more raises it and lowers it again if the request fails.
     */
    private int ye = 1;
    /**
     * Rows currently shown. Search and refresh replace it as a whole, while load-more appends to
     * it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The last page parsed by load-more, kept so its size can locate the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The status bar is made transparent and the toolbar is set as the title bar, and init()
        // at the end applies these settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is night mode combined with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        // Navigation bar icons follow the same night-mode test as the status bar font.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 94));
        binding.ctl.setSubtitle(stringDecrypt("", 94));

        // The toolbar's back arrow behaves like the back key.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A cache this large keeps nearly every scrolled-off item view instead of rebinding it.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An error shown for an empty search is cleared as soon as the user edits the
                // text.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // These lambdas forward to the instance methods below.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * Static forwarder that takes the activity explicitly and calls its instance onSearchAction.
     */
    public static boolean onSearchAction(IconSearchActivity owner, TextView v, int actionId, KeyEvent event) { return owner.onSearchAction(v, actionId, event); }

    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled; any other action returns false so the
            // system processes it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty text shows an error on the input layout instead of sending a request.
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    // The dialog opened here is dismissed by IconSearchActivity$2 on both success
                    // and error.
                    CommonUtils.showLoadingDialog(context);
                    // A new search always starts from the first page.
                    ye = 1;
                    FormRequest wz = new FormRequest();
                    wz.url = stringDecrypt("", 94);
                    wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
                    // The User-Agent value is the device's default WebView agent.
                    wz.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(context));
                    wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
                    // Parameters carry the typed query, then a fixed value, then the page number
                    // ye.
                    wz.addParam(stringDecrypt("", 94), String.valueOf(binding.textInputEditText.getText()));
                    wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addParam(stringDecrypt("", 94), String.valueOf(ye));
                    wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
                    wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
                    // The request runs asynchronously, and IconSearchActivity$2 later replaces
                    // listmap and installs a new adapter.
                    wz.build().enqueue(new IconSearchActivity$2(this));
                } else {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 94));
                }
                // The search action is consumed whether or not a request was sent.
                return true;
            }
            return false;
    }

    /**
     * Static forwarder for onRefresh.
     */
    public static void onRefresh(IconSearchActivity owner, RefreshLayout refreshLayout) { owner.onRefresh(refreshLayout); }

    public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh sends the same request as a search but shows no loading dialog, and
            // IconSearchActivity$1 stops the refresh indicator when the reply comes back.
            ye = 1;
            FormRequest wz = new FormRequest();
            wz.url = stringDecrypt("", 94);
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(context));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            // Unlike a search, refresh sends the current text without checking whether it is
            // empty.
            wz.addParam(stringDecrypt("", 94), String.valueOf(binding.textInputEditText.getText()));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), String.valueOf(ye));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.build().enqueue(new IconSearchActivity$1(this));
    }

    /**
     * Static forwarder for onLoadMore.
     */
    public static void onLoadMore(IconSearchActivity owner, RefreshLayout refreshLayout) { owner.onLoadMore(refreshLayout); }

    public void onLoadMore(RefreshLayout refreshLayout) {
            // ye is raised before sending. For example, after page 1 this asks for page 2, and a
            // failure sets it back to 1 in onError.
            ye++;
            FormRequest wz = new FormRequest();
            wz.url = stringDecrypt("", 94);
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addHeader(stringDecrypt("", 94), WebSettings.getDefaultUserAgent(context));
            wz.addHeader(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), String.valueOf(binding.textInputEditText.getText()));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), String.valueOf(ye));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.addParam(stringDecrypt("", 94), stringDecrypt("", 94));
            wz.build().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String responseBody = (String) o;
                    // The load-more indicator stops before parsing, so it stops even if parsing
                    // throws.
                    binding.srl.finishLoadMore(true);
                    try {
                        Gson gs = new Gson();
                        HashMap<String, Object> obj = gs.fromJson(responseBody, new IconSearchActivity$4$1().getType());
                        Gson _d = new Gson();
                        // Each nested value is re-serialised and re-read to give typed maps, as in
                        // the search callbacks.
                        HashMap<String, Object> data = _d.fromJson(_d.toJson(obj.get(decodeString(""))), new IconSearchActivity$4$2().getType());
                        Gson _l = new Gson();
                        listmap1 = _l.fromJson(_l.toJson(data.get(decodeString(""))), new IconSearchActivity$4$3().getType());
                        // The new page is appended after the existing rows rather than replacing
                        // them.
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // Example: 20 rows plus a 20-row page gives size 40, so insertion starts
                        // at 40-20=20 with count 20. If no adapter is set yet, requireNonNull
                        // throws and the catch below prints it.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException __e) {
                        __e.printStackTrace();
                    }
                }

                // Decodes a string stored as character pairs, each mapped to a byte and XOR-chained
                public static String decodeString(String decode) {
                    try {
                        int length = decode.length() / 2;
                        char[] ch = decode.toCharArray();
                        byte[] btb = new byte[length];
                        for (int i = 0; i < length; ++i) {
                            int posi = i * 2;
                            int high = "".indexOf(ch[posi]) << 4;
                            btb[i] = (byte) ("".indexOf(ch[posi + 1]) | high);
                        }
                        byte key = (byte) 90;
                        byte temp = (byte) (btb[0] ^ 0x33);
                        btb[0] = temp;
                        for (int i = 1; i < length; ++i) {
                            temp = (byte) (temp ^ btb[i] ^ key);
                            btb[i] = temp;
                        }
                        return new String(btb, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Exception __err) {
                    binding.srl.finishLoadMore(false);
                    // Lowering the page again means the next load-more asks for the same page.
                    ye--;
                }
            });
    }

    // Decodes a string stored as character pairs, each mapped to a byte and XOR-chained with a key derived from i
    public static String stringDecrypt(String s, int i) {
        try {
            // Two characters form one byte, so a trailing odd character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                // The first character's position in the lookup string gives the high four bits and
                // the second's gives the low four.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With i=94, as at every call here, the key is 0x5E^0x4A=0x14. Example bytes 0x41,
            // 0x10 become 0x41^0x3f=0x7E and then 0x7E^0x10^0x14=0x7A.
            byte key = (byte) (i ^ 0x4a);
            byte last = (byte) (bytes[0] ^ 0x3f);
            bytes[0] = last;
            for (int j = 1; j < length; j++) {
                last = (byte) (last ^ bytes[j] ^ key);
                bytes[j] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static accessors let the separate callback classes read and replace the private listmap.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static void setListmap(IconSearchActivity activity, ArrayList<HashMap<String, Object>> listmap) {
        // Replaces the reference itself, so an adapter built afterwards from getListmap sees the
        // new list.
        activity.listmap = listmap;
    }
}
