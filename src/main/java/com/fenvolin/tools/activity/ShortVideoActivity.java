/*
 * Parses a short-video share link. The fab, a paste icon and the toolbar are wired through
 * dispatcher objects to the static handlers here. A search with empty input shows an error;
 * otherwise a dialog offers two parse services. When confirmed, selectApi finds the web link in
 * the pasted text, appends it to a fixed URL and sends the request, with the reply going to $1 for
 * the first row and $4 for the second. The video view is paused in onPause and released in
 * onDestroy.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.ClickDispatchListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityShortVideoBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.dispatch.CallbackDispatcher;
import http.HttpRequest2;
import kotlinx.coroutines.internal.LinkHelper;

/**
 * Short-video link parser: the pasted share link goes to the chosen parse service ($1 or $4),
 * whose video is played here and offered for copying and download.
 */
public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 44));
        binding.ctl.setSubtitle(stringDecrypt("", 44));
        // The toolbar's back click reaches this screen through a dispatcher with index 21.
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.search.ScreenClickDispatcher(21, this));
        // The fab's margins are recomputed whenever window insets change, through
        // applyWindowInsets.
        ViewUtils.doOnApplyWindowInsets(binding.fab, new CallbackDispatcher(12, this));
        binding.textInputLayout.setEndIconOnClickListener(new ActivityClickDispatcher(2, this));
        binding.fab.setOnClickListener(new ClickDispatchListener(28, this));
    }

    public static WindowInsetsCompat applyWindowInsets(ShortVideoActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // Example: on a screen with density 2.0, 20 dp is 40 px on every side, and a 48 px bottom
        // inset makes the bottom margin 88 px.
        int margin = (int) ViewUtils.dpToPx(activity.context, 20);
        ((CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams()).setMargins(margin, margin, margin, margin + insets.getSystemWindowInsetBottom());
        // Returned unconsumed, so other views still receive the same insets.
        return insets;
    }

    public static void goBack(ShortVideoActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void pasteClipboardText(ShortVideoActivity activity, View view) {
        // Overwrites whatever is in the field with the clipboard text.
        activity.binding.textInputEditText.setText(CommonUtils.getClipboardText(activity.context));
    }

    // The parse service is chosen in a dialog.
    public static void startVideoSearch(ShortVideoActivity activity, View view) {
        // Empty input only shows the field error, and no dialog opens.
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            activity.binding.textInputLayout.setErrorEnabled(true);
            activity.binding.textInputLayout.setError(stringDecrypt("", 44));
            return;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setTitle(stringDecrypt("", 44))
                .setSingleChoiceItems(new String[]{stringDecrypt("", 44), stringDecrypt("", 44)}, 0, null)
                .setPositiveButton(stringDecrypt("", 44), new SwitchDialogClickListener(1, activity))
                .setNegativeButton(stringDecrypt("", 44), null)
                .create();
        dialog.show();
    }

    public static void selectApi(ShortVideoActivity activity, DialogInterface dialogInterface, int which) {
        // Read from the dialog's list when the button is clicked, not from the click's which
        // argument.
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checked == ListView.INVALID_POSITION) {
            return;
        }
        CommonUtils.hideKeyboard(activity.context, activity.binding.getRoot());
        // Hides the previous result area until the new reply fills it.
        activity.binding.linear.setVisibility(View.GONE);
        CommonUtils.showLoadingDialog(activity.context);
        // Only the web link found in the pasted text is sent, not the whole share message.
        String link = LinkHelper.findWebLink(String.valueOf(activity.binding.textInputEditText.getText()));
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 44) + link;
        // Row 0 picks $1, and any other checked row picks $4.
        ResultCallback callback = checked == 0 ? new ShortVideoActivity$1(activity) : new ShortVideoActivity$4(activity);
        request.build().enqueue(callback);
    }

    // The content type and length of a link; the parse callbacks read them off the UI thread.
    static String[] linkInfo(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // getContentLength gives -1 when the length is unknown, so the callbacks may get "-1".
        String[] info = {connection.getContentType(), String.valueOf(connection.getContentLength())};
        // Only HTTP connections have disconnect; other URL schemes just drop the connection.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
        return info;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground.
        binding.videoview.pause();
    }

    @Override
    protected void onDestroy() {
        // The video view is released before super.onDestroy, while the binding is still usable.
        binding.videoview.release();
        super.onDestroy();
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                // Each hex character is looked up by position, high digit first, to build one byte
                // from two characters.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // Example: with key1 44 the XOR key is 0x36 ^ 0x2c = 0x1a.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // bytes[m - 1] is already decoded, so this is the same chained scheme as the other
                // decoders and must also run in order.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only through the catch, so any failure gives the same empty result.
        return "";
    }
}
