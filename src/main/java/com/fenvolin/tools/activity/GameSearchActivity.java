/*
 * Searches for games by loading a URL built from the typed query into a KWebView created in code,
 * and shows parsed results as a three-column grid. onQuerySubmitted takes a string, closes the
 * loading dialog and hands the string to a worker thread. parseSearchResults rebuilds listmap from
 * an HTML string and posts a UI task, and setupResultList binds listmap to a GameSearchAdapter.
 * Tapping a result opens GameBrowserActivity with a URL built from that result's entry. listmap is
 * the shared state: parsing clears and refills it, and the click handler reads it by position.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.GameSearchAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityGameSearchBinding;
import com.fenvolin.tools.widget.KWebView;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {

    private KWebView webView;
    /**
     * Each map is one result with three string-keyed fields filled by parseSearchResults.
     * onResultItemClicked indexes this list by adapter position, so its order must match the
     * displayed rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String stringDecrypt(String ciphertext, int seed) {
        try {
            int length = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // For seed 94 the mask is 0x5E ^ 0x20 = 0x7E.
            byte mask = (byte) (seed ^ 0x20);
            byte current = (byte) (bytes[0] ^ 0x7c);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private boolean onSearchEditorAction(TextView view, int pos, KeyEvent event) {
        // Only the search IME action is consumed by returning true; other actions return false so
        // the default editor handling still runs. A blank query sets an error on the layout
        // instead of loading anything, and the loading dialog is shown only when a load starts.
        if (pos == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                com.fenvolin.tools.utils.CommonUtils.showLoadingDialog(context);
                webView.loadUrl(GameSearchActivity.stringDecrypt("", 94) + binding.textInputEditText.getText());
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(GameSearchActivity.stringDecrypt("", 94));
            }
            return true;
        }
        return false;
    }

    private void onResultItemClicked(View view, java.util.HashMap hashMap, int position) {
        Intent intent = new Intent();
        // The hashMap argument is ignored, and the item is looked up in listmap by position
        // instead. The item's field is appended to a fixed prefix to form the string extra that
        // GameBrowserActivity loads.
        intent.putExtra(GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94) + listmap.get(position).get(GameSearchActivity.stringDecrypt("", 94)));
        intent.setClass(context, com.fenvolin.tools.activity.GameBrowserActivity.class);
        startActivity(intent);
    }

    private void setupResultList() {
        BaseAdapter adapter = new GameSearchAdapter(listmap);
        adapter.setOnItemClickListener(new androidx.fragment.app.ItemCallbackDispatcher(16, this));
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        // Three spans in orientation 1 (vertical) lay the results out as a three-column staggered
        // grid. The delayed transition is started before the adapter is set so the change is
        // animated.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);

        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        bar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(GameSearchActivity.stringDecrypt("", 94));
        binding.ctl.setSubtitle(GameSearchActivity.stringDecrypt("", 94));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.sidesheet.ActionClickDispatcher(15, this));
        com.fenvolin.tools.utils.CommonUtils.setOutlineRadius(binding.rv, 10);

        webView = new KWebView(this);
        // The large cache keeps up to 999 off-screen item views bound, so scrolling back does not
        // rebind them.
        binding.rv.setItemViewCacheSize(999);

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears the error set by an empty search, so the error disappears as
                // soon as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }
        });
        binding.textInputEditText.setOnEditorActionListener(new com.fenvolin.tools.activity.SwitchEditorActionListener(this, 0));

        webView.setHtmlCallback(new androidx.activity.result.ScreenCallbackDispatcher(12, this));
    }

    /**
     * Does nothing, and is reachable only through dispatchEmptyClick.
     */
    private static void onEmptyClick(View view) {
    }

    private void parseSearchResults(String html) {
        try {
            // listmap is cleared first so results from an earlier search never mix in. If an
            // exception is thrown mid-loop, the items parsed so far stay in listmap and the UI
            // task is not posted.
            listmap.clear();
            // The HTML is narrowed twice by substringBetween, first to a section and then to the
            // item block inside it, before being split into one string per result.
            String section = com.fenvolin.tools.utils.CommonUtils.substringBetween(html, GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94));
            String items = com.fenvolin.tools.utils.CommonUtils.substringBetween(section, GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94));
            String[] list = items.split(GameSearchActivity.stringDecrypt("", 94));
            for (String item : list) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(GameSearchActivity.stringDecrypt("", 94), com.fenvolin.tools.utils.CommonUtils.substringBetween(item, GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94)));
                // The second and third fields are each cut out with two nested substringBetween
                // calls, and the second is also passed through a replace.
                map.put(GameSearchActivity.stringDecrypt("", 94), com.fenvolin.tools.utils.CommonUtils.substringBetween(com.fenvolin.tools.utils.CommonUtils.substringBetween(item, GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94)), GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94)).replace(GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94)));
                map.put(GameSearchActivity.stringDecrypt("", 94), com.fenvolin.tools.utils.CommonUtils.substringBetween(com.fenvolin.tools.utils.CommonUtils.substringBetween(item, GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94)), GameSearchActivity.stringDecrypt("", 94), GameSearchActivity.stringDecrypt("", 94)));
                listmap.add(map);
            }
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise, so this works from the worker thread as well.
            runOnUiThread(new androidx.appcompat.app.GameResultListTask(8, this));
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure is reported in a long Snackbar whose action is a
            // NoOpClickListener.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), GameSearchActivity.stringDecrypt("", 94), Snackbar.LENGTH_LONG);
            snackbar.setAction(GameSearchActivity.stringDecrypt("", 94), new com.fenvolin.tools.activity.NoOpClickListener(1));
            snackbar.show();
        }
    }

    private boolean onQuerySubmitted(String html) {
        // The dialog is closed before the string is handed to a new thread, so this callback
        // returns at once. It always returns true, including when starting the thread fails.
        com.fenvolin.tools.utils.CommonUtils.loadingDialog.dismiss();
        try {
            Thread thread = new Thread(new dispatch.TaskRunnable(9, this, html));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // Static entry points used by the listener classes created in this activity.
    public static boolean dispatchEditorAction(GameSearchActivity activity, TextView view, int pos, KeyEvent event) {
        return activity.onSearchEditorAction(view, pos, event);
    }

    public static void dispatchSetupResultList(GameSearchActivity activity) {
        activity.setupResultList();
    }

    public static boolean dispatchQuerySubmitted(GameSearchActivity activity, String html) {
        return activity.onQuerySubmitted(html);
    }

    public static void dispatchBackClick(GameSearchActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void dispatchResultItemClick(GameSearchActivity activity, View view, HashMap hashMap, int position) {
        activity.onResultItemClicked(view, hashMap, position);
    }

    public static void dispatchParseSearchResults(GameSearchActivity activity, String html) {
        activity.parseSearchResults(html);
    }

    public static void dispatchEmptyClick(View view) {
        onEmptyClick(view);
    }
}
