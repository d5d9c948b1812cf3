/*
 * Shows one task's details, all read from the shared MainActivity.task map. initActivity styles
 * the status bar and toolbar, then initData binds the task's title, subtitle, image and item list
 * to the collapsing toolbar, image and RecyclerView. onSearchClick compares the typed text with a
 * value decoded from the map. On a match it looks up a package and, if that package is installed,
 * truncates a file under the app's files directory and closes the screen. Map keys and messages
 * all come from stringDecrypt, and static forwarders taking the activity first expose the private
 * handlers outside the class.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.adapter.TaskAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityTaskBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.FeedUtil;

import appinfo.AppInfo;

import playbacklisteners.CancelClickListener;

import transition.DrawableTransitions;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {
    /**
     * Starts empty so it is non-null before initData replaces it with the list parsed from the
     * task map.
     */
    private ArrayList<HashMap<String,Object>> taskList = new ArrayList<>();

    private void initData() {
        try {
            // Round-tripping the map value through Gson turns whatever object it holds into a
            // fresh list of string-keyed maps, one per adapter row; a value of the wrong shape
            // throws JsonSyntaxException, caught below.
            taskList = new Gson().fromJson(new Gson().toJson(MainActivity.task.get(stringDecrypt("", 124))), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
            binding.ctl.setTitle(String.valueOf(MainActivity.task.get(stringDecrypt("", 124))));
            binding.ctl.setSubtitle(String.valueOf(MainActivity.task.get(stringDecrypt("", 124))));
            // In Glide, Integer.MIN_VALUE is the original-size marker, so the image is loaded at
            // its full size and then fitted by fitCenter.
            RequestBuilder requestBuilder = Glide.with(context).load(String.valueOf(MainActivity.task.get(stringDecrypt("", 124)))).fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
            AppInfo.AppInfoOptions appInfoOptions = new AppInfo.AppInfoOptions();
            appInfoOptions.enabled = true;
            requestBuilder.transition(DrawableTransitions.withFactory(appInfoOptions.build())).into(binding.img);
            binding.button.setOnClickListener(new TargetClickListener(0, this));
            // A cache this large keeps practically every item view alive instead of rebinding it
            // while scrolling.
            binding.rv.setItemViewCacheSize(9999);
            BaseAdapter taskAdapter = new TaskAdapter(taskList);
            taskAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.TaskItemClickListener(10));
            binding.rv.setAdapter(taskAdapter);
            binding.button1.setOnClickListener(new CancelClickListener(27, this));
        } catch (JsonSyntaxException | NullPointerException e) {
            // Only JSON and null errors are caught, so any other exception leaves initData and
            // reaches initActivity.
            e.printStackTrace();
        }
    }

    private void onSearchClick(View view) {
        // Empty input shows a message and returns before any decoding or package lookup.
        if (TextUtils.isEmpty(binding.searchEdit.getText())) {
            Toast.makeText(context, stringDecrypt("", 124), 0).show();
            return;
        }
        try {
            // The typed text must equal a value that FeedUtil decodes from a hex string in the
            // map; any mismatch only shows a message and keeps the screen open.
            if (!String.valueOf(binding.searchEdit.getText()).equals(FeedUtil.decryptHexString(String.valueOf(MainActivity.task.get(stringDecrypt("", 124))), stringDecrypt("", 124), stringDecrypt("", 124)))) {
                Context context2 = context;
                Toast.makeText(context2, stringDecrypt("", 124), 0).show();
            } else {
                String packageName = String.valueOf(MainActivity.task.get(stringDecrypt("", 124)));
                PackageManager packageManager = context.getPackageManager();
                // The package counts as installed unless the lookup fails
                boolean installed = true;
                try {
                    // Flag 1 is PackageManager.GET_ACTIVITIES; the returned info is ignored,
                    // because only whether the lookup throws matters.
                    packageManager.getPackageInfo(packageName, 1);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed) {
                    // The path joins the files directory, a decoded segment and a map value by
                    // plain concatenation, so any separator must come from those strings.
                    FileUtils.truncateFile(getFilesDir() + stringDecrypt("", 124) + MainActivity.task.get(stringDecrypt("", 124)));
                    Toast.makeText(context, stringDecrypt("", 124), 0).show();
                    // The screen closes only after the file is truncated and the message is shown.
                    finish();
                } else {
                    Context context3 = context;
                    Toast.makeText(context3, stringDecrypt("", 124), 0).show();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openUri(View view) {
        try {
            // Builds an implicit intent from a decoded action and the task's URI; any exception,
            // including no app able to handle it, is printed and swallowed.
            Uri parse = Uri.parse(String.valueOf(MainActivity.task.get(stringDecrypt("", 124))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 124));
            intent.setData(parse);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void handleItemClick(View view, HashMap map, int position) {
    }

    /**
     * Each pair of characters becomes one byte, with the high nibble taken from the first
     * character's index in an alphabet string and the low nibble from the second. The first byte
     * is XORed with 0x7c, and every later byte with the previous decoded byte and key2. The bytes
     * then become a String via a named charset, and any failure prints the error and returns an
     * empty string.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            int length = ciphertext.length() / 2;
            char[] chars = ciphertext.toCharArray();
            byte[] deArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                deArr[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 124: 0x7C ^ 0x49 = 0x35.
            byte key2 = (byte)(key ^ 0x49);
            byte next_byte_value = (byte)(deArr[0] ^ 0x7c);
            deArr[0] = next_byte_value;

            for(int i = 1; i < length; ++i) {
                // Chained: with raw bytes 0x10, 0x20 and key2 0x35, the outputs are 0x10^0x7C =
                // 0x6C, then 0x6C^0x20^0x35 = 0x79; so decoding must run left to right.
                next_byte_value = (byte)(next_byte_value ^ deArr[i] ^ key2);
                deArr[i] = next_byte_value;
            }

            return new String(deArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static forwarders that run the private instance handlers on the given activity.
     */
    public static void goBack(TaskActivity activity, View view) {
        activity.goBack(view);
    }

    public static void onSearchClick(TaskActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void openUri(TaskActivity activity, View view) {
        activity.openUri(view);
    }

    /**
     * handleItemClick has an empty body, so item clicks have no effect here.
     */
    public static void onItemClicked(View view, HashMap map, int position) {
        handleItemClick(view, map, position);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL, so dark icons are used unless uiMode is
        // exactly that value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // init applies the settings configured above, so it must come after them.
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // These titles show until initData, called last, replaces them with the task's own.
        binding.ctl.setTitle(stringDecrypt("", 124));
        binding.ctl.setSubtitle(stringDecrypt("", 124));
        binding.toolbar.setNavigationOnClickListener(new com.google.android.material.sidesheet.ActionClickDispatcher(29, this));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        initData();
    }
}
