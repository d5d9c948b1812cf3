/*
 * Takes a typed search term and, on the button or the keyboard's search key, fills a ViewPager2
 * with four result fragments, one per app source, each given the term. Both triggers end in
 * handleClick. It rejects empty input with an error on the field, hides the keyboard and installs
 * a fresh adapter and tab mediator on every search. All fixed texts, including the tab labels and
 * the prefix added for the first source, come from stringDecrypt with key 31.
 */
package com.fenvolin.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.search.ToolClickListener;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityApkBinding;
import com.fenvolin.tools.fragment.AppListFragment;
import com.fenvolin.tools.fragment.HlxAppFragment;
import com.fenvolin.tools.fragment.HlxSqAppFragment;
import com.fenvolin.tools.fragment.VxatApkFragment;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;

/** App market search: the typed words are searched in each app source, one tab per source. */
public class ApkActivity extends BaseActivity<ActivityApkBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 31));
        binding.ctl.setSubtitle(stringDecrypt("", 31));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText.setOnEditorActionListener(new EditorActionListener(this, 0));
        binding.fab.setOnClickListener(new ToolClickListener(2, this));
    }

    public static void handleClick(ApkActivity activity, View view) {
        // String.valueOf accepts a null Editable, and trim drops surrounding spaces, so input made
        // only of spaces counts as empty.
        String text = String.valueOf(activity.binding.textInputEditText.getText()).trim();
        // Empty input only shows the error and leaves the results of any earlier search in place.
        if (TextUtils.isEmpty(text)) {
            activity.binding.textInputLayout.setErrorEnabled(true);
            activity.binding.textInputLayout.setError(stringDecrypt("", 31));
            return;
        }
        // Turns off the error left by an earlier rejected search.
        activity.binding.textInputLayout.setErrorEnabled(false);
        CommonUtils.hideKeyboard(activity.context, view);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Only the first source gets a fixed prefix joined in front of the term; the other three
        // receive the bare text.
        fragments.add(new AppListFragment(stringDecrypt("", 31) + text));
        fragments.add(new HlxAppFragment(text));
        fragments.add(new HlxSqAppFragment(text));
        fragments.add(new VxatApkFragment(text));
        // With the limit equal to the page count, all four fragments stay alive, so moving between
        // tabs does not restart their searches.
        activity.binding.viewpager.setOffscreenPageLimit(fragments.size());
        // A new adapter on each search discards the fragments of the previous one.
        activity.binding.viewpager.setAdapter(new LanZouViewPager2Adapter(activity, fragments));
        // The label ignores position, so every tab gets the same text.
        new TabLayoutMediator(activity.binding.tab, activity.binding.viewpager, (tab, position) -> tab.setText(stringDecrypt("", 31))).attach();
    }

    public static boolean handleApkEditorAction(ApkActivity activity, TextView textView, int actionId, KeyEvent event) {
        // Only the search action starts a search. Returning false leaves any other action to the
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        handleClick(activity, textView);
        // True marks the search action as consumed.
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
                // Each pair of characters becomes one byte, built from the two characters' indices
                // in the lookup string as high and low four bits.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            // The chain uses the byte already decoded at m - 1, so the order matters. Key 31 gives
            // decryKey 0x36 ^ 0x1F = 0x29.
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
