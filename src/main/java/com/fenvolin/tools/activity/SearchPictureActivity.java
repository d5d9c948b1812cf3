/*
 * Hosts an in-app browser for reverse image search. The user picks an image through the floating
 * button, it is uploaded as a multipart form, and the returned text is appended to a prefix and
 * loaded in the page. Long-pressing an image in the page offers a download or a copy of its link,
 * and a page download request shows the URL with a copy action. Every visible label, URL, field
 * name and path piece comes from stringDecrypt, which must run before each use because no results
 * are cached.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivitySearchPictureBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;
import com.yalantis.ucrop.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import themes.ThemeColors;

import http.FormRequest;

/**
 * The AgentWeb field is assigned in initActivity, and the client callbacks, back handling and
 * upload callback all read it, so none of them may run before initActivity.
 */
public class SearchPictureActivity extends BaseActivity<ActivitySearchPictureBinding> {
    private AgentWeb mAgentWeb;

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        // Each new page title also refreshes the subtitle with the URL the WebView currently
        // shows, so the toolbar tracks in-page navigation.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {}

        @Override
        public void onLoadResource(WebView view, String url) {}
    };

    @Override
    public void onBackPressed() {
        // back() reports whether it could step back in the page history; only when it cannot does
        // the activity finish, keeping any shared-element transition.
        if (!mAgentWeb.back()) {
            supportFinishAfterTransition();
        }
    }

    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The comparison is exact, so only a uiMode value of exactly 33 gives light status-bar
        // text and navigation icons; every other value gives dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 97));
        binding.toolbar.setSubtitle(stringDecrypt("", 97));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener((view) -> onNavigationClick(view));
        CommonUtils.setOutlineRadius(binding.linear, 0);
        // The inset listener reruns applyFabInsets whenever system insets change, so the button
        // follows the navigation bar.
        com.google.android.material.internal.AppViewUtils.doOnApplyWindowInsets(binding.fab, this::applyFabInsets);
        // The WebView fills the container (-1 is MATCH_PARENT), links that would open other apps
        // are refused, unknown URL schemes are intercepted, and go(null) starts with no page
        // loaded.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ThemeColors.resolveColor(context, R.attr.colorPrimary, 2131035154))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(null);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // When a page starts a download, the browser does not fetch it; a dialog shows the URL
        // instead.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 97), null)
                    .setNegativeButton(stringDecrypt("", 97), null)
                    .create();
            alertDialog.setTitle(stringDecrypt("", 97));
            alertDialog.setMessage(url);
            // Buttons are wired in the show listener because AlertDialog.getButton returns null
            // until the dialog is shown; a listener set directly on a button also stops the
            // automatic dismiss, so each handler dismisses for itself.
            alertDialog.setOnShowListener(dialog3 -> bindSwitchButtons(alertDialog, url, dialog3));
            alertDialog.show();
        });
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener((view) -> {
            // The hit test describes what lies under the long press; for an image, or an image
            // inside a link, getExtra holds the image URL.
            WebView.HitTestResult hr = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
            if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String url = hr.getExtra();
                AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                        .setNegativeButton(stringDecrypt("", 97), null)
                        .setPositiveButton(stringDecrypt("", 97), null)
                        .create();
                alertDialog.setTitle(stringDecrypt("", 97));
                alertDialog.setMessage(url);
                alertDialog.setOnShowListener(dialog1 -> bindShareButtons(alertDialog, url, dialog1));
                alertDialog.show();
                // Returning true consumes the long press so the WebView's default handling does
                // not also run; other targets return false and keep it.
                return true;
            }
            return false;
        });

        // registerForActivityResult must be called while the activity is being created, so the
        // launcher is made here and captured by the button listener rather than built on click.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onFilePicked);
        binding.fab.setOnClickListener((v) -> launchPicker(launcher, v));
    }

    public void onFilePicked(Uri uri) {
        // GetContent delivers null when the user backs out of the picker, in which case nothing is
        // uploaded.
        if(uri != null) {
            CommonUtils.showLoadingDialog(context);
            FormRequest request = new FormRequest();
            request.url = stringDecrypt("", 97);
            String key = stringDecrypt("", 97);
            // The picked content URI is turned into a file path, used once for the form file name
            // and again for the File that is sent.
            String fileName = new File(FileUtils.getPathFromUri(context, uri)).getName();
            File override = new File(FileUtils.getPathFromUri(context, uri));
            request.appInfos.add(new FormRequest.AppInfo(key, fileName, override));
            request.post().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    // The response body is taken as the text to append to the prefix; the loading
                    // dialog is closed before the page is loaded.
                    String data = (String) o;
                    CommonUtils.loadingDialog.dismiss();
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    // decode the URL prefix for the uploaded result
                    String prefix;
                    try {
                        // Same scheme as stringDecrypt with fixed constants: each of 78 bytes
                        // comes from two characters whose positions in the lookup string give the
                        // high and low four bits, then each byte is XORed with the previous result
                        // and the mask 123.
                        char[] chars = "".toCharArray();
                        byte[] bytes = new byte[78];
                        for (int i = 0; i < 78; i++) {
                            int index = i * 2;
                            int high = "".indexOf(chars[index]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
                        }
                        byte mask = (byte) 123;
                        byte last = (byte) (bytes[0] ^ 0xe);
                        bytes[0] = last;
                        for (int i = 1; i < 78; i++) {
                            last = (byte) (last ^ bytes[i] ^ mask);
                            bytes[i] = last;
                        }
                        prefix = new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        prefix = "";
                    }
                    webView.loadUrl(prefix + data);
                }

                @Override
                public void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    public void onNavigationClick(View v) {
        finish();
    }

    public WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat insets, com.google.android.material.internal.AppViewUtils.InitialPadding padding) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        // Left, top and right margins are 20dp; the bottom adds the system bottom inset, so at
        // density 2 with a 48px bar the bottom margin is 40 + 48 = 88px.
        layoutParams.setMargins((int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context));
        return insets;
    }

    public static void launchPicker(ActivityResultLauncher<String> launcher, View v) {
        // The picker argument is the MIME filter passed to GetContent.
        launcher.launch(stringDecrypt("", 97));
    }

    public void bindShareButtons(AlertDialog dialog, final String url, DialogInterface dialog1) {
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // For a long-pressed image, the positive button starts the download and the negative
        // button copies the image URL.
        positive.setOnClickListener((v) -> startDownload(dialog, url, v));
        negative.setOnClickListener((v) -> copyLinkAndDismiss(dialog, url, v));
    }

    public void startDownload(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        // downLoad by ARIA
        Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 97)
                        + getString(2131886135)
                        + stringDecrypt("", 97)
                        + new SimpleDateFormat(stringDecrypt("", 97)).format(new Date())
                        + stringDecrypt("", 97)).create();
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 97), Snackbar.LENGTH_LONG);
        // Anchoring to the floating button makes the snackbar appear above it instead of under it.
        snackbar.setAnchorView(binding.fab);
        snackbar.setAction(stringDecrypt("", 97), v1 -> openDownloads(v1));
        snackbar.show();
    }

    private void openDownloads(View view) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    public static void handleSearchPictureClick(View view) {
        // Same as openDownloads, but static and using the clicked view's context, so it can serve
        // as a click handler from outside this activity.
        view.getContext().startActivity(new Intent(view.getContext(), DownloadActivity.class));
    }

    /**
     * Used by the page download dialog; it copies the URL as plain text, confirms with a toast,
     * and looks up the clipboard through the activity itself.
     */
    private void copyAndDismiss(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(stringDecrypt("",97));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 97), url);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("",97), Toast.LENGTH_SHORT).show();
    }

    /**
     * Used by the long-pressed image dialog; it does the same as copyAndDismiss but looks up the
     * clipboard through the stored context.
     */
    public void copyLinkAndDismiss(AlertDialog dialog, String url, View v) {
        dialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("",97));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 97), url);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("",97), Toast.LENGTH_SHORT).show();
    }

    public void bindSwitchButtons(AlertDialog dialog, final String url, DialogInterface dialog1) {
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setOnClickListener((v) -> {});
        negative.setOnClickListener((v) -> copyAndDismiss(dialog, url, v));
    }

    /**
     * Each output byte is built from two input characters, their positions in the lookup string
     * giving the high and low four bits, so an odd final character is ignored.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }

            // For key 97 the mask is 0x61 ^ 0x35 = 0x54; the first byte is XORed with a fixed
            // constant, and each later byte with the previous output byte and the mask, so the
            // bytes must be processed in order.
            byte mask = (byte) (key ^ 0x35);
            byte last = (byte) (bytes[0] ^ 0x54);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
