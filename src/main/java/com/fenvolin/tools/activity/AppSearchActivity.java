/*
 * Lets the user search apps by a typed query and page through the results. The search button
 * checks the text, resets the offset ye and sends a request. Its callback, AppSearchActivity$1,
 * replaces listmap and the RecyclerView adapter. Pulling up calls loadMore, which raises ye by 20,
 * requests the next page and appends it to listmap through the adapter that search installed. URLs
 * and labels are decoded by stringDecrypt with seed 17.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.AppViewUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAppSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppSearchActivity extends BaseActivity<ActivityAppSearchBinding>{
    /**
     * Rows currently shown; each search replaces this list and each loaded page grows it.
     */
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
    /**
     * Holds only the latest page, used to find where the inserted rows begin.
     */
    private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();

    /**
     * Query from the last search with text, reused by loadMore so later pages match it.
     */
    private String string;
    /**
     * Offset sent with load-more requests: 0 after a search, 20 higher per page, rolled back on
     * failure.
     */
    private int ye = 0;

    private void onSearchClicked(View _view) {
        // Blank input shows an error on the field instead of searching; the TextWatcher clears it
        // once typing resumes.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            string = String.valueOf(binding.textInputEditText.getText());
            // The request is sent only when this check returns false, though the query above is
            // stored either way.
            if (!CommonUtils.isNamedInterfaceUp()) {
                ye = 0;
                HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url=(stringDecrypt("",17)+string);
                request.execute().enqueue(new AppSearchActivity$1(this));
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("",17));
        }
    }

    public void onBackClicked(View _view) {
        onBackPressed();
    }

    public void loadMore(RefreshLayout refreshLayout){
        // Raised before the request so the URL carries the new offset: after a search the first
        // call sends 20, the next sends 40.
        ye = ye + 20;
        HttpRequest2 request = new HttpRequest2();
        request.url=(stringDecrypt("",17)+ye+stringDecrypt("",17)+string);
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                String responseBody = (String) result;
                // Ends the load-more indicator before parsing, so it stops even if parsing fails.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String,Object> map = new Gson().fromJson(responseBody, new AppSearchActivity$2$1().getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(listKey())), new AppSearchActivity$2$2().getType());
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // New rows start where the old list ended: 20 shown plus 20 added gives size
                    // 40, so rows 20 to 39 are announced. A missing adapter throws, and the catch
                    // absorbs it.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes the response key under which the result list is stored.
            public static String listKey() {
                try {
                    // Decodes a fixed 8-byte key with the same chained-XOR scheme, using chain key
                    // 124 and first-byte mask 0x45.
                    char[] hexChars = "".toCharArray();
                    byte[] bytes = new byte[8];
                    for (int i = 0; i < 8; i++) {
                        bytes[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
                    }
                    byte key = (byte) 124;
                    bytes[0] = (byte) (bytes[0] ^ 0x45);
                    for (int i = 1; i < 8; i++) {
                        bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception error) {
                binding.srl.finishLoadMore(false);
                // Undoes the advance made in loadMore so the next pull asks for the same page
                // again.
                ye = ye - 20;
            }
        });
    }

    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, AppViewUtils.InitialPadding initialPadding) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        // Left, top and right get 20dp; the bottom adds the system bottom inset so the button
        // clears the navigation bar. For example, a 48px inset plus 20dp at 40px gives 88px.
        params.setMargins((int)AppViewUtils.dpToPx(20, context),(int)AppViewUtils.dpToPx(20, context),(int)AppViewUtils.dpToPx(20, context),insets.getSystemWindowInsetBottom()+(int)AppViewUtils.dpToPx(20, context));
        return insets;
    }

    // Decodes a hex string and undoes its chained XOR.
    public static String stringDecrypt(String input, int seed) {
        try {
            int length = input.length() / 2;
            char[] hexChars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x67);
            bytes[0] = (byte) (bytes[0] ^ 0x3d);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Access to the result list for the search callback, which is a separate class.
    public static ArrayList<HashMap<String,Object>> getListmap(AppSearchActivity activity) {
        return activity.listmap;
    }

    /**
     * Lets the search callback install a new list; loadMore then appends to whatever list was set
     * here.
     */
    public static void setListmap(AppSearchActivity activity, ArrayList<HashMap<String,Object>> listmap) {
        activity.listmap = listmap;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Makes the status bar transparent and fits the toolbar beneath it before choosing icon
        // shades.
        var immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is night mode on a normal-type device
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        // Uses the same test as the status bar so both bars switch icon shade together.
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",17));
        binding.ctl.setSubtitle(stringDecrypt("",17));
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        CommonUtils.setOutlineRadius(binding.rv, 10);
        AppViewUtils.doOnApplyWindowInsets(binding.fab, this::onApplyWindowInsets);
        // A large cache keeps created row views instead of rebinding them; loadMore later resets
        // it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Clears the empty-query error from onSearchClicked as soon as the text changes.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Pull-up appends pages to the current results, while the floating button starts a new
        // search.
        binding.srl.setOnLoadMoreListener(this::loadMore);
        binding.fab.setOnClickListener(this::onSearchClicked);
    }
}
