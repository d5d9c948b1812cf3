/*
 * Runs a keyword search. onSearchClick checks the field, stores its text in keyword and starts a
 * refresh. The refresh listener calls search, which puts the encoded keyword into a URL and queues
 * the request with XjSearchActivity$2 as the reply handler. stringDecrypt supplies the title,
 * hint, error text and URL pieces.
 */
package com.fenvolin.tools.hide.xiangjiao;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.activity.SiteClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAppSearchBinding;

import http.HttpRequest2;

/** Searches the Xj site for the typed words; a found video plays in XjPlayerActivity. */
public class XjSearchActivity extends BaseActivity<ActivityAppSearchBinding> {
    /**
     * Set only by onSearchClick, so a pull to refresh before any search sends an empty keyword.
     */
    private String keyword = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is normal type with night mode on, and only then are light icons kept.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.ctl.setTitle(stringDecrypt("", 45));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputLayout.setHint(stringDecrypt("", 45));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.fab.setOnClickListener(new SiteClickListener(9, this));
        binding.srl.setOnRefreshListener(layout -> search());
    }

    // The search button: an empty field shows an error, otherwise the words are searched.
    public static void onSearchClick(XjSearchActivity activity, View view) {
        // The check is for emptiness, not whitespace, so a field holding only spaces is still
        // searched.
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            activity.binding.textInputLayout.setError(stringDecrypt("", 45));
            return;
        }
        // Clears an error left from an earlier empty search.
        activity.binding.textInputLayout.setError(null);
        activity.keyword = String.valueOf(activity.binding.textInputEditText.getText());
        // autoRefresh fires the refresh listener, which runs search with the new keyword.
        activity.binding.srl.autoRefresh(0);
    }

    private void search() {
        HttpRequest2 request = new HttpRequest2();
        // Uri.encode percent-encodes the keyword, for example turning a space into %20. The
        // trailing millisecond time makes each URL distinct.
        request.url = stringDecrypt("", 45) + Uri.encode(keyword) + stringDecrypt("", 45) + System.currentTimeMillis();
        request.build().enqueue(new XjSearchActivity$2(this));
    }

    // Decodes a hex string and undoes the XOR chain keyed by the given value.
    public static String stringDecrypt(String value, int key) {
        try {
            // The key is mixed with 0x31 first; for example, 45 ^ 0x31 = 0x1C (28).
            key = key ^ 0x31;
            int newLength = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                bytes[i] = (byte) (("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 0x4C);
            for (int i = 1; i < newLength; i++) {
                // bytes[i - 1] is already decoded, so each byte depends on the one before it and
                // the loop must go left to right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
