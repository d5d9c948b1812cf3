/*
 * Loads a list of apps with one web request and shows them in a RecyclerView; tapping a row queues
 * an Aria download of that app's link. initActivity shows a loading dialog and sends the request.
 * The callback closes the dialog on both success and failure before doing anything else. The reply
 * is a JSON object, and one of its fields is turned back into JSON and parsed as a list of
 * string-keyed maps, which becomes the adapter data.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.AppListAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLanzouAppBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.EventDispatcher;
import http.HttpRequest2;

/** The apps kept on the file-sharing service; a tapped app is downloaded. */
public class LanzouAppActivity extends BaseActivity<ActivityLanzouAppBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 67));
        binding.ctl.setSubtitle(stringDecrypt("", 67));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.rv, 10);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        CommonUtils.showLoadingDialog(context);
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 67);
        // The anonymous ResultCallback captures LanzouAppActivity.this, which the row listener
        // then receives.
        request.build().enqueue(new ResultCallback(2) {
            @Override
            public void onSuccess(Object result) {
                CommonUtils.loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    HashMap<String, Object> map = gson.fromJson((String) result, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType());
                    // Gson first parses the list value as generic objects, so it is serialised and
                    // parsed again to get typed maps.
                    ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(stringDecrypt("", 67))),
                            TypeToken.getParameterized(ArrayList.class, TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType());
                    AppListAdapter adapter = new AppListAdapter(list);
                    adapter.setOnItemClickListener(new EventDispatcher(9, LanzouAppActivity.this));
                    binding.rv.setAdapter(adapter);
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

    public static void onListItemClick(LanzouAppActivity activity, View view, HashMap item, int position) {
        // String.valueOf turns a missing value into the text null, which would then be passed as
        // the download URL.
        String url = String.valueOf(item.get(stringDecrypt("", 67)));
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + File.separator + activity.getString(R.string.defaultdownloadfolder)
                        + File.separator + URLUtil.guessFileName(url, null, null)).create();
        Snackbar.make(activity.binding.getRoot(), stringDecrypt("", 67), Snackbar.LENGTH_LONG)
                .setAction(stringDecrypt("", 67), v -> activity.startActivity(new Intent(activity.context, DownloadActivity.class))).show();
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
