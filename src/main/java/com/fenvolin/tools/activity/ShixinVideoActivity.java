/*
 * Lists the video sources held in FirstActivity.shixinVideo and opens a source's categories when
 * it is tapped. Setup first checks for a file under the app's files directory, named from
 * MainActivity.task, and calls finish() when it is missing. Clicks come back through dispatcher
 * objects, ActivityClickDispatcher with index 1 and CallbackRouter with index 17, to the static
 * handlers here. stringDecrypt with key 13 supplies the titles, extra keys and map keys.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.adapter.ShixinVideoAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityShixinBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.util.HashMap;

import app.dispatch.CallbackRouter;

/**
 * The video sources of the remote config (FirstActivity.shixinVideo); a source opens its
 * categories in ShixinVideoListActivity. Closes when the task is not done, as ShixinActivity does.
 */
public class ShixinVideoActivity extends BaseActivity<ActivityShixinBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // finish() only asks for the screen to close, so the rest of initActivity still runs and
        // builds the list anyway.
        if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 13) + MainActivity.task.get(stringDecrypt("", 13)))) {
            finish();
        }
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 13));
        binding.ctl.setSubtitle(stringDecrypt("", 13));
        // Index 1 has to select the back handler on the dispatcher's side; the screen itself goes
        // in as the target.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickDispatcher(1, this));
        CommonUtils.setOutlineRadius(binding.rv, 10);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the shared static list directly, so whatever that list holds when the
        // screen opens is what gets shown.
        BaseAdapter adapter = new ShixinVideoAdapter(FirstActivity.shixinVideo);
        adapter.setOnItemClickListener(new CallbackRouter(17, this));
        binding.rv.setAdapter(adapter);
    }

    public static void onActionClick(ShixinVideoActivity activity, View view) {
        activity.onBackPressed();
    }

    // A source: its name and address go to the category screen.
    public static void onVideoItemClick(ShixinVideoActivity activity, View view, HashMap map, int position) {
        // Both values are passed through String.valueOf, so a missing map key sends the text
        // "null", not a null extra.
        activity.startActivity(new Intent(activity.context, ShixinVideoListActivity.class)
                .putExtra(stringDecrypt("", 13), String.valueOf(map.get(stringDecrypt("", 13))))
                .putExtra(stringDecrypt("", 13), String.valueOf(map.get(stringDecrypt("", 13)))));
    }

    // 十六进制解码后逐字节异或还原
    public static String stringDecrypt(String encrypted, int seed) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With seed 13 the key is 0x0d ^ 0x53 = 0x5e, used for every byte after the first.
            byte key = (byte) (seed ^ 0x53);
            byte current = (byte) (bytes[0] ^ 0x2e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each output byte mixes in the previous output, so bytes must be decoded strictly
                // in order from the first.
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is logged and turned into an empty result, so callers never see an
            // exception from here.
            e.printStackTrace();
            return "";
        }
    }
}
