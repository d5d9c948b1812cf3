/*
 * Shows one image full size under a collapsing toolbar and lets the floating button queue it for
 * download. The image address arrives as an intent extra. Glide loads it, Aria downloads it, and
 * it is also stored as the task's extend field. Once the task is created, a snackbar offers a jump
 * to DownloadActivity. Every shown text and the extra key come from stringDecrypt with key 19.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAvatarNetworkBinding;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;

/** One avatar from AvatarTwoActivity, shown large and downloadable. */
public class AvatarNetworkActivity extends BaseActivity<ActivityAvatarNetworkBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32). Dark status and navigation
        // icons are therefore chosen unless the configuration is exactly that night value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 19));
        binding.ctl.setSubtitle(stringDecrypt("", 19));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        String url = getIntent().getStringExtra(stringDecrypt("", 19));
        Glide.with(this).load(url).into(binding.img);
        binding.fab.setOnClickListener(v -> {
            // The target is the external storage path, then the defaultdownloadfolder string, then
            // a name that URLUtil guesses from the address alone, since no content disposition or
            // MIME type is passed.
            Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url)
                    .setFilePath(FileUtils.getExternalStoragePath() + File.separator + getString(R.string.defaultdownloadfolder)
                            + File.separator + URLUtil.guessFileName(url, null, null)).create();
            // Anchoring to the button keeps the snackbar above it instead of covering it.
            Snackbar.make(binding.getRoot(), stringDecrypt("", 19), Snackbar.LENGTH_LONG).setAnchorView(binding.fab)
                    .setAction(stringDecrypt("", 19), v1 -> startActivity(new Intent(context, DownloadActivity.class))).show();
        });
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two input characters make one byte, so a trailing odd character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // For key 19, decryKey is 0x36 ^ 0x13 = 0x25.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            // bytes[m - 1] already holds its decoded value here, so each byte is undone against
            // the plain byte before it, and the loop must run forward.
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
