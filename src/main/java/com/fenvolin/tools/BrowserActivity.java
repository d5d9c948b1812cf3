/*
 * Shows a web page through AgentWeb, starting from an address read from the launching intent, and
 * puts each page's title in the toolbar. Downloads started by a page open a dialog. From it the
 * link is either copied to the clipboard or queued with Aria into the default download folder, and
 * a snackbar then offers the DownloadActivity screen. Back first walks the page history and closes
 * the screen only when none is left. This class's stringDecrypt uses different constants from the
 * one in the other screens, so the two are not interchangeable.
 */
package com.fenvolin.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityBrowserBinding;
import com.fenvolin.tools.utils.FileUtils;

import java.io.File;
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Created in initActivity; onBackPressed and the download listener depend on it being set.
     */
    private AgentWeb mAgentWeb;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(stringDecrypt("", 53));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(1, this));
        // The web view fills binding.linear, since -1 is MATCH_PARENT for both sides, and the
        // progress indicator is drawn in a transparent colour.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView webView, String title) {
                        // Replaces the fixed title set above with the title each loaded page
                        // reports.
                        binding.toolbar.setTitle(title);
                    }
                })
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb().ready().go(getIntent().getStringExtra(stringDecrypt("", 53)));
        // Every download the page starts goes to the dialog. Only the url is used; user agent,
        // disposition, MIME type and length are ignored.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(
                (url, userAgent, disposition, mimeType, length) -> showDownloadDialog(url));
    }

    // A link that the page cannot show: copy it or hand it to the download queue.
    private void showDownloadDialog(String url) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 53))
                .setMessage(url)
                .setPositiveButton(stringDecrypt("", 53), null)
                .setNegativeButton(stringDecrypt("", 53), null)
                .create();
        // getButton only returns the buttons once the dialog is shown, so they are wired here.
        // Replacing a button's click listener also removes AlertDialog's automatic dismiss, which
        // is why both handlers call dismiss themselves.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(this, dialog, url, 0));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(this, dialog, url, 0));
        });
        dialog.show();
    }

    public static void copyUrlToClipboard(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        // The button's own listener was replaced, so the dialog has to be closed explicitly.
        dialog.dismiss();
        ClipboardManager cmb = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the url goes to the clipboard; the clip label is a fixed text.
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 53), url));
        Toast.makeText(activity.context, stringDecrypt("", 53), Toast.LENGTH_SHORT).show();
    }

    public static void startDownload(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        dialog.dismiss();
        // The url is both the source and the task's extend field. The file name comes from
        // URLUtil.guessFileName with the url alone, so a url ending in /files/app.apk is saved as
        // app.apk under the external storage root, in the folder named by defaultdownloadfolder.
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + File.separator + activity.getString(R.string.defaultdownloadfolder)
                        + File.separator + URLUtil.guessFileName(url, null, null)).create();
        // The snackbar action opens DownloadActivity, where the queued task can be followed.
        Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 53), Snackbar.LENGTH_LONG)
                .setAction(stringDecrypt("", 53), v -> activity.startActivity(new Intent(activity.context, DownloadActivity.class))).show();
    }

    public static void finishActivity(BrowserActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // back() returns false when there is no page history left to step back through; only then
        // does the activity handle back itself.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    // Undoes the hex encoding, then the XOR chain seeded by the key.
    public static String stringDecrypt(String encryptedData, int key) {
        try {
            int len = encryptedData.length() / 2;
            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                // Two characters form one byte through their indices in the lookup string, high
                // four bits first.
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p1 + 1]);
                bytes[i] = (byte) (i1 | i2);
            }
            // Key 53 gives b = 0x35 ^ 0x38 = 0x0D. The first byte is XORed with 3 alone, and every
            // later byte is XORed with b and the previously decoded byte.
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
