/*
 * Shows one app-market entry. On start it requests the address from the intent extra and parses
 * the JSON reply into a map. It then pulls one nested object out as details and fills the name,
 * the HTML text and the icon from it. The floating button opens a dialog built from details, whose
 * positive button leaves for an address through an ACTION_VIEW intent. Every shown string and
 * every map key passes through stringDecrypt with key 69.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActionClickListener;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAppDetailsBinding;
import com.fenvolin.tools.fragment.AppItemClickHandler;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

import http.HttpRequest2;

/** One app of the app market (its detail address in the extra): icon, name, text and download link. */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Set only inside onSuccess, from the nested object of the reply. It stays null while loading,
     * and after a reply without that object, which is the state onDetailsClick tests.
     */
    private HashMap<String, Object> details;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so only that exact mode gets
        // light icons; every other mode value gets dark status and navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 69));
        binding.ctl.setSubtitle(stringDecrypt("", 69));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.fab.setOnClickListener(new ActivityClickListener(4, this));
        // Both onSuccess and onFailure dismiss this dialog as their first step, so it closes
        // however the request ends.
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        request.url = getIntent().getStringExtra(AppItemClickHandler.decryptString("072b32"));
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    // The reply is read as a loose map first. The nested value is then written
                    // back to JSON and parsed again, which turns Gson's generic tree into a
                    // HashMap<String, Object> for the lookups below.
                    HashMap<String, Object> map = gson.fromJson((String) result, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
                    details = gson.fromJson(gson.toJson(map.get(stringDecrypt("", 69))), TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
                    binding.name.setText(String.valueOf(details.get(stringDecrypt("", 69))));
                    binding.content.setText(Html.fromHtml(String.valueOf(details.get(stringDecrypt("", 69))), Html.FROM_HTML_MODE_COMPACT));
                    Glide.with(context).load(String.valueOf(details.get(stringDecrypt("", 69)))).into(binding.img);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                CommonUtils.loadingDialog.dismiss();
            }
        });
    }

    // The download link, once the details are in.
    public static void onDetailsClick(AppDetailsActivity activity, View view) {
        // Taps made while the request is pending, or after a reply that held no details, return
        // silently.
        if (activity.details == null) {
            return;
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setTitle(String.valueOf(activity.details.get(stringDecrypt("", 69))))
                .setMessage(String.valueOf(activity.details.get(stringDecrypt("", 69))))
                .setPositiveButton(stringDecrypt("", 69), null)
                .setNegativeButton(stringDecrypt("", 69), null)
                .create();
        // The listener is attached only after show, because getButton returns null before the
        // dialog is created. It replaces the null one from the builder, so closing the dialog is
        // left to that handler.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(1, activity, dialog)));
        dialog.show();
    }

    public static void openDetailsUrl(AppDetailsActivity activity, AlertDialog dialog, View view) {
        // Dismissing first closes the dialog even when starting the activity fails.
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(activity.details.get(stringDecrypt("", 69))))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two hex digits make one byte, and an odd trailing digit is dropped by the integer
            // division. An input shorter than two characters leaves the array empty, so bytes[0]
            // throws and the method ends with an empty string.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // The working key is key1 folded with 0x36. For key 69 (0x45) it is 0x36 ^ 0x45 =
            // 0x73.
            byte decryKey = (byte) (0x36 ^ key1);
            // The first byte has its own fixed mask. Each later byte is XORed with the previous
            // already decoded byte and the key, so one wrong input byte corrupts every byte after
            // it.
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
