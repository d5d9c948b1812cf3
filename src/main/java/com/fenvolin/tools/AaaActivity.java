package com.fenvolin.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAaaBinding;

/**
 * A bare screen: a toolbar whose navigation button leaves it.
 */
public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 41));
        binding.ctl.setSubtitle(stringDecrypt("", 41));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(0, this));
    }

    public static void onAaaClick(AaaActivity activity, View view) {
        activity.onBackPressed();
    }

    // Undoes the hex encoding, then the XOR chain seeded by the key.
    public static String stringDecrypt(String encryptedData, int key) {
        try {
            int len = encryptedData.length() / 2;
            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p1 + 1]);
                bytes[i] = (byte) (i1 | i2);
            }
            byte b = (byte) (key ^ 0x38);
            bytes[0] = (byte) (bytes[0] ^ 3);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
