/*
 * Lists Aria's download tasks and keeps their rows current from Aria's task broadcasts. Setup
 * builds the adapter from the current task list and only then registers the receiver. Each
 * broadcast carries a task entity and a state: running events update the progress, and any other
 * state updates the row's status. The receiver is removed in onDestroy.
 */
package com.fenvolin.tools.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.listener.ISchedulers;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.adapter.DownAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityDownloadBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {
    /**
     * Stays null until initActivity builds it; the receiver checks for that.
     */
    private DownAdapter adapter;

    // Aria sends its task events as broadcasts (the Application turns useBroadcast on).
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AbsEntity entity = intent.getParcelableExtra(ISchedulers.TASK_ENTITY);
            if (entity == null || adapter == null) {
                return;
            }
            // A missing state reads as -1, which counts as not running and goes to updateState.
            if (intent.getIntExtra(ISchedulers.TASK_STATE, -1) == ISchedulers.RUNNING) {
                adapter.setProgress(entity);
            } else {
                adapter.updateState(entity);
            }
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 47));
        binding.ctl.setSubtitle(stringDecrypt("", 47));
        // The 10 picks the handler inside ActivityClickListener.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(10, this));
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A null task list leaves the adapter with an empty list. The entries are copied into an
        // AbsEntity list, the type DownAdapter is given.
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        List<AbsEntity> data = new ArrayList<>();
        if (tasks != null) {
            data.addAll(tasks);
        }
        adapter = new DownAdapter(data);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(adapter);
        // Registered last, so no broadcast reaches the receiver before the adapter exists.
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(ISchedulers.ARIA_TASK_INFO_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initActivity; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Static back handler that takes the activity as a parameter.
     */
    public static void onDownloadClick(DownloadActivity activity, View view) {
        activity.onBackPressed();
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
            // For key 47, decryKey is 0x36 ^ 0x2F = 0x19.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each step uses the already decoded previous byte, so the order of the loop
                // matters.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
