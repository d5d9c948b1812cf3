/*
 * Walks external storage on a worker thread and deletes folders that are empty, or that become
 * empty once their subfolders are removed. startCleanTask disables the button, clears the log and
 * starts runExternalStorageClean. That method runs the recursive clean and then re-enables the
 * button on the UI thread. clean reports each visited path through logNow and each deletion
 * through log, and both post their work to the UI thread. There, the path label is overwritten and
 * the list grows by one entry at a time.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.MovieButtonAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityFolderCleanBinding;
import com.fenvolin.tools.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderCleanActivity extends BaseActivity<ActivityFolderCleanBinding> {
    private MovieButtonAdapter mAdapter;
    /**
     * Holds the log entries, one map per line, and is handed to the adapter at creation and again
     * after each clear.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",97));
        binding.ctl.setSubtitle(stringDecrypt("",97));
        binding.toolbar.setNavigationOnClickListener(FolderCleanActivity.this::navigateBack);
        ViewUtils.applyStyle(binding.linear,10);
        //列表数据处理
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MovieButtonAdapter(listmap);
        binding.recyclerView.setAdapter(mAdapter);
        binding.button1.setOnClickListener(this::startCleanTask);
    }

    public void navigateBack(View v) {
        onBackPressed();
    }

    public void startCleanTask(View v) {
        // Disabling the button before the thread starts stops a second tap from launching a
        // parallel walk.
        binding.button1.setEnabled(false);
        listmap.clear();
        mAdapter.setData(listmap);
        // The walk runs on its own thread because listing and deleting across storage blocks.
        new Thread(this::runExternalStorageClean).start();
    }

    private void runExternalStorageClean() {
        clean(Environment.getExternalStorageDirectory().toString());
        logNow(stringDecrypt("",97) + mAdapter.getData().size() + stringDecrypt("",97));
        log(stringDecrypt("",97));
        // Views may only change on the UI thread, so re-enabling is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setCleanButtonEnabled();
            }
        });
    }

    private void setCleanButtonEnabled() {
        binding.button1.setEnabled(true);
    }

    /** Recursively deletes empty folders below the given path, skipping the excluded paths. */
    public void clean(String dir) {
        // This check runs at every level of the recursion, so closing the screen stops the walk at
        // the next folder.
        if (isFinishing()) {
            return;
        } else {
            // A null path, or one ending with either excluded suffix, is skipped together with
            // everything below it.
            if (dir == null || dir.endsWith(stringDecrypt("",97)) || dir.endsWith(stringDecrypt("",97))) {
                return;
            }
            logNow(stringDecrypt("",97) + dir);
            File f = new File(dir);
            // listFiles returns null when the path is not a directory or cannot be listed, and
            // then nothing happens.
            File[] files = f.listFiles();
            if (files != null) {
                if (files.length == 0) {
                    try {
                        new File(dir).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    log(stringDecrypt("",97) + dir);
                } else {
                    for (File file : files) {
                        // Only subfolders that can be both read and written are entered. Files are
                        // never deleted, so a folder holding any file survives.
                        if (file.isDirectory() && file.canRead() && file.canWrite()) {
                            clean(file.getAbsolutePath());
                        }
                    }
                    // A folder left empty by the loop is deleted in the same run.
                    String[] left = f.list();
                    // For example, if /a holds only an empty /a/b, the recursive call removes b,
                    // list() on a then returns zero names, and a is deleted. A is logged only if
                    // that delete succeeds.
                    if (left != null && left.length == 0 && f.delete()) {
                        log(stringDecrypt("",97) + dir);
                    }
                }
            }
        }
    }

    private void addLogEntry(String log) {
        HashMap<String, Object> map = new HashMap<>();
        // Each entry is a one-key map that holds the message text.
        map.put(stringDecrypt("",97), log);
        mAdapter.addData(map);
        // The whole list is redrawn after each single addition.
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void log(String s) {
        // clean calls this from the worker thread, so the adapter change is posted to the UI
        // thread.
        runOnUiThread(() -> addLogEntry(s));
    }

    private void updateNowText(String log) {
        binding.now.setText(log);
        binding.now.refreshDrawableState();
    }

    private void logNow(String s) {
        // Unlike log, this replaces one label's text with the latest path instead of adding a list
        // entry.
        runOnUiThread(() -> updateNowText(s));
    }

    /** Decodes an obfuscated string. */
    public static String stringDecrypt(String data, int key) {
        try {
            // Each pair of characters becomes one byte, built from their positions in the lookup
            // string as high and low four bits. Any exception is printed and gives an empty
            // result.
            int length = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] bytes = new byte[length];
            
            // Convert hex to bytes
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(hexChars[pos]);
                int low = "".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte)((high << 4) | low);
            }
            
            // Chained XOR with the derived key
            byte decryptKey = (byte)(key ^ 0x4A);
            // The first byte is unmasked with a constant alone, and each later byte with the
            // previous decoded byte and key ^ 0x4A. For key 97 that mask is 0x61 ^ 0x4A = 0x2B.
            byte previousByte = (byte)(bytes[0] ^ 0x75);
            bytes[0] = previousByte;
            for (int i = 1; i < length; i++) {
                previousByte = (byte)(bytes[i] ^ previousByte ^ decryptKey);
                bytes[i] = previousByte;
            }
            
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
