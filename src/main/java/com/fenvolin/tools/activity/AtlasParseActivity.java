/*
 * Takes a pasted share link, lets the user pick one of two parse services, and shows the returned
 * images in a two-column staggered grid. onParseClick checks the field and opens the choice
 * dialog. onChoiceClick reads the checked row, clears earlier results, hides the floating button
 * and sends the request. It picks AtlasParseActivity$1 for row 0 and AtlasParseActivity$4
 * otherwise. Those callbacks fill items through getItems and refresh adapter, so both must be set
 * up in initActivity before any request. applyInsets keeps the button clear of the navigation bar.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.AppViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.adapter.AtlasParseAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAtlasParseBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest2;
import kotlinx.coroutines.internal.LinkHelper;

/**
 * Image-set ("atlas") link parser: the pasted share link goes to the chosen parse service ($1 or
 * $4), whose images are listed here to open, copy, share or download.
 */
public class AtlasParseActivity extends BaseActivity<ActivityAtlasParseBinding> {
    /**
     * Final and handed to the adapter at creation. The callbacks add to it in place and then call
     * notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Public so the reply callbacks can refresh it; null until initActivity runs.
     */
    public AtlasParseAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 38));
        binding.ctl.setSubtitle(stringDecrypt("", 38));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.rv, 10);
        AppViewUtils.doOnApplyWindowInsets(binding.fab, new androidx.activity.result.ListenerDispatcher(10, this));
        // Stays hidden until a reply yields images, and is hidden again before each new request.
        binding.fab.hide();
        binding.textInputLayout.setEndIconOnClickListener(new ActivityClickListener(5, this));
        adapter = new AtlasParseAdapter(items);
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);
    }

    public static ArrayList<HashMap<String, Object>> getItems(AtlasParseActivity activity) {
        return activity.items;
    }

    // The parse service is chosen in a dialog.
    public static void onParseClick(AtlasParseActivity activity, View view) {
        // An empty field turns on the error text and stops before the service dialog appears.
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            activity.binding.textInputLayout.setErrorEnabled(true);
            activity.binding.textInputLayout.setError(stringDecrypt("", 38));
            return;
        }
        new MaterialAlertDialogBuilder(activity.context)
                .setTitle(stringDecrypt("", 38))
                .setSingleChoiceItems(new String[]{stringDecrypt("", 38), stringDecrypt("", 38)}, 0, null)
                .setPositiveButton(stringDecrypt("", 38), new ChoiceClickListener(activity, 0))
                .setNegativeButton(stringDecrypt("", 38), null)
                .show();
    }

    public static void onChoiceClick(AtlasParseActivity activity, DialogInterface dialogInterface, int which) {
        // INVALID_POSITION (-1) means no row is checked; nothing is sent then.
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checked == ListView.INVALID_POSITION) {
            return;
        }
        CommonUtils.hideKeyboard(activity.context, activity.binding.getRoot());
        // The callbacks only append, so clearing here keeps old images from mixing with the new
        // reply's.
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.binding.fab.hide();
        // Closed by either callback, on success or on failure.
        CommonUtils.showLoadingDialog(activity.context);
        HttpRequest2 request = new HttpRequest2();
        // The request address is a fixed prefix followed by whatever LinkHelper.findWebLink
        // returns for the pasted text.
        request.url = stringDecrypt("", 38) + LinkHelper.findWebLink(String.valueOf(activity.binding.textInputEditText.getText()));
        // Row 0 selects AtlasParseActivity$1; any other checked row selects AtlasParseActivity$4.
        ResultCallback callback = checked == 0 ? new AtlasParseActivity$1(activity) : new AtlasParseActivity$4(activity);
        request.build().enqueue(callback);
    }

    // Keeps the download button above the navigation bar.
    public static WindowInsetsCompat applyInsets(AtlasParseActivity activity, View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // 20 dp on every side, plus the bottom system inset underneath. At density 2 with a 48 px
        // navigation bar, the left, top, right and bottom margins are 40, 40, 40 and 88 px.
        int margin = (int) ViewUtils.dpToPx(activity.context, 20);
        ((CoordinatorLayout.LayoutParams) activity.binding.fab.getLayoutParams()).setMargins(margin, margin, margin, margin + insets.getSystemWindowInsetBottom());
        // The insets are returned as received, not consumed, so other views still get them.
        return insets;
    }

    /**
     * Forwards to applyInsets unchanged; the padding argument is not used there.
     */
    public static WindowInsetsCompat applyWindowInsets(AtlasParseActivity activity, View view, WindowInsetsCompat insets, AppViewUtils.InitialPadding padding) {
        return applyInsets(activity, view, insets, padding);
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // For key 38 (0x26) the working key is 0x36 ^ 0x26 = 0x10; the chaining then matches
            // the other stringDecrypt copies.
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
