/*
 * Replaces every occurrence of one text with another inside a source text and shows the result.
 * initActivity styles the bars and toolbar, and wires the floating button to onReplaceClick.
 * onApplyWindowInsets keeps that button above the bottom system inset, and static forwarders
 * expose the private handlers outside the class.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.exifinterface.media.LayoutChangeAnimator;

import com.google.android.material.internal.AppViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityTextReplaceBinding;
import com.fenvolin.tools.utils.CommonUtils;

import app.dispatch.ListenerAdapter;

public class TextReplaceActivity extends BaseActivity<ActivityTextReplaceBinding> {
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark icons are used unless uiMode is exactly night mode with the normal UI type (33).
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 55));
        binding.ctl.setSubtitle(stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        AppViewUtils.doOnApplyWindowInsets(binding.fab, new ListenerAdapter(22, this));
        binding.fab.setOnClickListener(new ScreenActionDispatcher(0, this));
    }

    private void onReplaceClick(View view) {
        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
        // String.replace swaps literal occurrences, not regex matches: source "a-b-c", target "-",
        // replacement "+" gives "a+b+c". An empty target inserts the replacement around every
        // character: "ab" becomes "-a-b-".
        binding.textview.setText(String.valueOf(binding.textInputEditText1.getText()).replace(String.valueOf(binding.textInputEditText2.getText()), String.valueOf(binding.textInputEditText3.getText())));
        Toast.makeText(context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Sets a 20dp margin on every side and adds the bottom system inset to the bottom one; at
     * density 2 with a 48px inset the bottom margin is 40 + 48 = 88px. The insets are returned,
     * not consumed, so later views still receive them.
     */
    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, AppViewUtils.InitialPadding initialPadding) {
        ((CoordinatorLayout.LayoutParams)binding.fab.getLayoutParams()).setMargins((int)AppViewUtils.dpToPx(20, context), (int)AppViewUtils.dpToPx(20, context), (int)AppViewUtils.dpToPx(20, context), insets.getSystemWindowInsetBottom() + (int)AppViewUtils.dpToPx(20, context));
        return insets;
    }

    /**
     * Uses the same chained-XOR pair decoding as the task screen, but with different constants:
     * key2 is key ^ 0x64, which is 0x53 for key 55, and the first byte is XORed with 0x53.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            int length = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] deArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                deArr[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key2 = (byte)(key ^ 0x64);
            byte next_byte_value = (byte)(deArr[0] ^ 0x53);
            deArr[0] = next_byte_value;

            for(int i = 1; i < length; ++i) {
                next_byte_value = (byte)(next_byte_value ^ deArr[i] ^ key2);
                deArr[i] = next_byte_value;
            }

            return new String(deArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that run the private instance handlers on the given activity, returning
     * the insets result unchanged.
     */
    public static void onReplaceClick(TextReplaceActivity activity, View view) {
        activity.onReplaceClick(view);
    }

    public static WindowInsetsCompat onApplyWindowInsets(TextReplaceActivity activity, View view, WindowInsetsCompat insets, AppViewUtils.InitialPadding initialPadding) {
        return activity.onApplyWindowInsets(view, insets, initialPadding);
    }

    public static void onBackClick(TextReplaceActivity activity, View view) {
        activity.onBackClick(view);
    }
}
