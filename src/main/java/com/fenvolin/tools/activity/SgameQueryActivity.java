/*
 * Sets up a collapsing-toolbar screen with a rounded RecyclerView. Unless
 * CommonUtils.isNamedInterfaceUp() reports true, it then posts a request through a loading-dialog
 * request helper and hands the response to SgameQueryActivity$1, which fills the list. The title,
 * subtitle and request body all come from stringDecrypt with seed 90.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivitySgameQueryBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;

public class SgameQueryActivity extends BaseActivity<ActivitySgameQueryBinding> {
    private String[] skin_name;
    private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

	@Override
    public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark status and navigation
        // icons are used in every other mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 90));
        binding.ctl.setSubtitle(stringDecrypt("", 90));
        binding.toolbar.setNavigationOnClickListener((view) -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // Keeps up to 999 off-screen rows attached, so scrolling back to them does not rebind
        // them.
        binding.rv.setItemViewCacheSize(999);
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
            request.body = stringDecrypt("", 90);
            // The callback holds this activity so it can reach the binding once the response
            // arrives.
            request.send().enqueue(new SgameQueryActivity$1(this));
        }
    }

    // 十六进制解码后逐字节异或还原
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            // Two characters form one byte, so an odd trailing character is dropped. An empty
            // input fails at bytes[0] below and returns an empty string.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With seed 90 the key is 90 ^ 0x40 = 26. Each byte after the first is XORed with the
            // previous output and this key, so every output byte depends on all earlier ones.
            byte key = (byte) (seed ^ 0x40);
            byte current = (byte) (bytes[0] ^ 0x43);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
