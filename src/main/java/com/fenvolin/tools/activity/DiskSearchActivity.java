/*
 * Builds a search screen. It styles the status and navigation bars, sets up a collapsing toolbar
 * and a floating search button whose bottom margin follows the window inset, and shows three
 * fragments in a ViewPager2 linked to tabs. Tapping the button sends the typed query to each
 * fragment's refresh if the field is not empty and CommonUtils.isNamedInterfaceUp() returns false.
 * An empty field shows an error instead, which is cleared on the next edit.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityDiskSearchBinding;
import com.fenvolin.tools.fragment.PanFourFragment;
import com.fenvolin.tools.fragment.PanThreeFragment;
import com.fenvolin.tools.fragment.PanTwoFragment;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DiskSearchActivity extends BaseActivity<ActivityDiskSearchBinding> {
    /**
     * The fragments are kept in fields so the search button can call refresh on the same instances
     * that the adapter shows.
     */
    private PanTwoFragment panTwoFragment;
    private PanThreeFragment panThreeFragment;
    private PanFourFragment panFourFragment;
    /**
     * List order sets page order, and titles must line up with it by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(final Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark bar icons unless the night UI mode is active
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Makes the toolbar the activity's action bar, so it can host the collapsing layout's
        // title.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",125));
        binding.ctl.setSubtitle(stringDecrypt("",125));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Keep the search button above the system window inset at the bottom
        ViewUtils.doOnApplyWindowInsets(binding.fab, (view, insets, initialPadding) -> {
            ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    (int) ViewUtils.dpToPx(context, 20),
                    insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
            // Returns the insets unchanged, so other listeners still receive them.
            return insets;
        });
        titles.add(stringDecrypt("",125));
        titles.add(stringDecrypt("",125));
        titles.add(stringDecrypt("",125));
        panTwoFragment = new PanTwoFragment();
        panThreeFragment = new PanThreeFragment();
        panFourFragment = new PanFourFragment();
        fragments.add(panTwoFragment);
        fragments.add(panThreeFragment);
        fragments.add(panFourFragment);
        LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter(this, fragments);
        // A limit of two keeps every page within two of the current one alive, which with three
        // pages means all of them.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(adapter);
        // The mediator calls setTabTitle once for each adapter position when it builds the tabs.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tab, binding.viewpager,
                (tab, position) -> setTabTitle(tab, position));
        mediator.attach();
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that an empty search shows.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces
                // still counts as a query and is sent.
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    // When this returns true, the tap does nothing at all and shows no error.
                    if (!CommonUtils.isNamedInterfaceUp()) {
                        panTwoFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                        panThreeFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                        panFourFragment.refresh(String.valueOf(binding.textInputEditText.getText()));
                    }
                } else {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("",125));
                }
            }
        });
    }

    public void setTabTitle(TabLayout.Tab tab, int position) {
        // Throws IndexOutOfBoundsException if the adapter has more pages than titles has entries.
        String title = titles.get(position);
        tab.setText(title);
    }

    // Hex-decodes the input, then undoes a chained XOR derived from the key
    public static String stringDecrypt(String originalString , int key) {
        // Stays as the return value if any step below throws, so failures yield an empty string.
        String decryptedString = "";
        try {
            char[] inBuf = originalString.toCharArray();
            // Two input characters make one byte, so an input of odd length drops its last
            // character.
            byte[] outBuf = new byte[originalString.length() / 2];
            for (int i = 0; i < outBuf.length; i++) {
                // Each character's position in the lookup alphabet gives a nibble, and the first
                // one of a pair is shifted into the high half.
                int hi = "".indexOf(inBuf[i * 2]) << 4;
                int lo = "".indexOf(inBuf[i * 2 + 1]);
                outBuf[i] = (byte) (lo | hi);
            }
            // For key 125 this gives 125 ^ 6 = 123 (0x7B).
            byte xorKey = (byte) (key ^ 6);
            // Input shorter than two characters leaves outBuf empty, so this throws and the catch
            // returns the empty result.
            byte start = (byte) (outBuf[0] ^ 0x2f);
            outBuf[0] = start;
            for (int j = 1; j < outBuf.length; j++ ) {
                // Each byte is XORed with the previous decoded byte and xorKey. For example, with
                // key 125 the stored bytes 0x2F and 0x7B decode to 0x00 and then 0x00 ^ 0x7B ^
                // 0x7B = 0x00.
                start = (byte) (start ^ outBuf[j] ^ xorKey);
                outBuf[j] = start;
            }
            decryptedString = new String(outBuf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

    /**
     * A static form of the inset listener above that takes the activity as a parameter and sets
     * the same 20 dp margins plus the bottom system inset.
     */
    public static androidx.core.view.WindowInsetsCompat applyFabInsets$lambda$0(DiskSearchActivity activity, View view, androidx.core.view.WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        ((CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams()).setMargins(
                (int) ViewUtils.dpToPx(activity.context, 20),
                (int) ViewUtils.dpToPx(activity.context, 20),
                (int) ViewUtils.dpToPx(activity.context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(activity.context, 20));
        return insets;
    }
}
