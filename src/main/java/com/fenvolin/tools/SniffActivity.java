/*
 * Builds four tabs in a ViewPager2, a web page fragment followed by image, video and audio lists,
 * and keeps each fragment in a public field. The address bar's Go action reaches onEditorAction
 * through SearchEditorActionListener case 0. It switches to the web tab and loads the trimmed text
 * in that fragment's web view. Swiping is turned off, so pages change only through the tabs or
 * setCurrentItem.
 */
package com.fenvolin.tools;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivitySniffBinding;
import com.fenvolin.tools.fragment.SniffAudioFragment;
import com.fenvolin.tools.fragment.SniffImageFragment;
import com.fenvolin.tools.fragment.SniffVideoFragment;
import com.fenvolin.tools.fragment.SniffWebFragment;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Resource sniffer: the page typed in the bar opens in the web tab, and the images, videos and
 * sounds it loads are listed in the other tabs.
 */
public class SniffActivity extends BaseActivity<ActivitySniffBinding> {
    /**
     * Created in initActivity. onEditorAction reads its mAgentWeb, so the web fragment must have
     * set that up before Go is pressed.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        sniffWebFragment = new SniffWebFragment(stringDecrypt("", 88));
        sniffImageFragment = new SniffImageFragment();
        sniffVideoFragment = new SniffVideoFragment();
        sniffAudioFragment = new SniffAudioFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(sniffWebFragment);
        fragments.add(sniffImageFragment);
        fragments.add(sniffVideoFragment);
        fragments.add(sniffAudioFragment);
        // With the limit equal to the page count, all four fragments stay alive while another tab
        // is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // User swipes are disabled; only tab taps and setCurrentItem move between pages.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tab, binding.viewPager, new androidx.activity.result.ListenerDispatcher(8, this)).attach();
    }

    public ActivitySniffBinding getBinding() {
        return binding;
    }

    public static void configureTab(SniffActivity activity, TabLayout.Tab tab, int position) {
        // position is not used, so every tab gets the same label.
        tab.setText(stringDecrypt("", 88));
    }

    public static boolean onEditorAction(SniffActivity activity, TextView textView, int actionId, KeyEvent event) {
        // Only the Go action loads a page; other actions return false and keep the default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        CommonUtils.hideKeyboard(activity.context, textView);
        // Switching to page 0, the web fragment, first makes the loaded page visible.
        activity.binding.viewPager.setCurrentItem(0);
        // The text is passed to loadUrl after trimming only, with no scheme added.
        activity.sniffWebFragment.mAgentWeb.getWebCreator().getWebView().loadUrl(String.valueOf(textView.getText()).trim());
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
                // Each pair of characters becomes one byte, with the first character's index in
                // the lookup string as the high four bits and the second's as the low four.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // Key 88 gives decryKey 0x36 ^ 0x58 = 0x6E. Each later byte is XORed with it and with
            // the byte decoded just before.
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
