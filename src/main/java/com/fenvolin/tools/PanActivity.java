/*
 * A search screen. The typed term, sent by the button or the keyboard's search key, replaces the
 * content of binding.layout with a new PanOneFragment for that term. Both triggers end in
 * handleClick, which rejects empty input with an error on the field and hides the keyboard before
 * searching. The title and error texts come from stringDecrypt with key 14.
 */
package com.fenvolin.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.search.ToolClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityPanBinding;
import com.fenvolin.tools.fragment.PanOneFragment;
import com.fenvolin.tools.utils.CommonUtils;

/** Cloud-disk search: the typed words are searched in a PanOneFragment. */
public class PanActivity extends BaseActivity<ActivityPanBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 14));
        binding.ctl.setSubtitle(stringDecrypt("", 14));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.fab.setOnClickListener(new ToolClickListener(3, this));
    }

    public static void handleClick(PanActivity activity, View view) {
        String text = String.valueOf(activity.binding.textInputEditText.getText()).trim();
        // Input made only of spaces is empty after trim, so it shows the error and keeps the
        // current results.
        if (TextUtils.isEmpty(text)) {
            activity.binding.textInputLayout.setErrorEnabled(true);
            activity.binding.textInputLayout.setError(stringDecrypt("", 14));
            return;
        }
        // Turns the error off again after an earlier rejected search.
        activity.binding.textInputLayout.setErrorEnabled(false);
        CommonUtils.hideKeyboard(activity.context, view);
        // replace removes the fragment of the previous search, so only the latest result list
        // remains. commit schedules the change rather than running it at once.
        activity.getSupportFragmentManager().beginTransaction().replace(activity.binding.layout.getId(), new PanOneFragment(text)).commit();
    }

    public static boolean handlePanEditorAction(PanActivity activity, TextView textView, int actionId, KeyEvent event) {
        // Only the search action starts a search; returning false leaves other actions to the
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        handleClick(activity, textView);
        // True marks the action as consumed.
        return true;
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                // Each pair of characters becomes one byte, made from their indices in the lookup
                // string as high and low four bits.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // Key 14 gives decryKey 0x36 ^ 0x0E = 0x38. The loop below has to run left to right,
            // because every byte needs its already decoded predecessor.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
