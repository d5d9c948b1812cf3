/*
 * Takes a link typed into the text field and, when the keyboard's search action fires, fetches a
 * page for it through HttpRequest2. It then cuts the direct link out of the reply from between two
 * markers. The result is shown in the text view and kept in directLink, and only then is the
 * floating button shown; that button queues the link with the Aria downloader into the default
 * download folder. onEditorAction is static and works on the activity passed to it rather than on
 * this.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.webkit.URLUtil;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLanzouUrlBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;

/** Turns a share link of the file-sharing service into its direct download link. */
public class LanzouUrlActivity extends BaseActivity<ActivityLanzouUrlBinding> {
    /**
     * Written by onSuccess before the fab is shown, so the fab's click always downloads the link
     * from the latest successful lookup.
     */
    private String directLink;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 82));
        binding.ctl.setSubtitle(stringDecrypt("", 82));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.textInputEditText.setOnEditorActionListener(new SwitchEditorActionListener(this, 2));
        // Hidden at start because there is no link to download until a lookup succeeds.
        binding.fab.hide();
        binding.fab.setOnClickListener(v -> {
            // The target path is the external storage path, then the default download folder from
            // resources, then a file name URLUtil guesses from the link itself. The link is also
            // stored as the task's extend field. Permission and occupied-path checks are skipped,
            // so an existing file of the same name does not stop the task here.
            Aria.download(context).load(directLink).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(directLink)
                    .setFilePath(FileUtils.getExternalStoragePath() + File.separator + getString(R.string.defaultdownloadfolder)
                            + File.separator + URLUtil.guessFileName(directLink, null, null)).create();
            // The snackbar's action opens DownloadActivity, where the task queued just above can
            // be followed.
            Snackbar.make(binding.getRoot(), stringDecrypt("", 82), Snackbar.LENGTH_LONG).setAnchorView(binding.fab)
                    .setAction(stringDecrypt("", 82), v1 -> startActivity(new Intent(context, DownloadActivity.class))).show();
        });
    }

    /**
     * Handles only the search action; returning false for any other action lets the field handle
     * it as usual. Empty input shows an error on the layout and consumes the action without
     * sending a request.
     */
    public static boolean onEditorAction(LanzouUrlActivity activity, TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        if (TextUtils.isEmpty(textView.getText())) {
            activity.binding.textInputLayout.setErrorEnabled(true);
            activity.binding.textInputLayout.setError(stringDecrypt("", 82));
            return true;
        }
        // The keyboard is hidden and the shared loading dialog shown before the request; both
        // callbacks below dismiss that same dialog through CommonUtils.loadingDialog.
        CommonUtils.hideKeyboard(activity.context, textView);
        CommonUtils.showLoadingDialog(activity.context);
        HttpRequest2 request = new HttpRequest2();
        // The typed text is appended to a fixed prefix exactly as typed, with no URL encoding.
        request.url = stringDecrypt("", 82) + textView.getText();
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                // The link is the part of the reply between two markers. It is stored before the
                // fab is shown so that the fab's click finds it.
                activity.directLink = CommonUtils.substringBetween((String) result, stringDecrypt("", 82), stringDecrypt("", 82));
                activity.binding.textview.setText(activity.directLink);
                activity.binding.fab.show();
            }

            @Override
            public void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
                // On failure directLink keeps any earlier value and the fab is not hidden again,
                // so a link from a previous lookup can still be downloaded.
                activity.binding.textview.setText(stringDecrypt("", 82));
            }
        });
        return true;
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Each pair of characters gives one byte: the first character's index in the lookup
            // string is the high nibble and the second's is the low nibble. A trailing odd
            // character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // Every byte after the first uses 0x36 XORed with key1; for example key1 82 (0x52)
            // gives 0x64. The first byte has its own constant, and each later byte depends on the
            // restored byte before it, so the bytes must be processed in order.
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
