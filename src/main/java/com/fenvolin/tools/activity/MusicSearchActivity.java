/*
 * Runs a song search screen as a chain of HTTP requests. initActivity shows the loading dialog and
 * fetches the hot keywords. Each later step (search, second-source search, play, download, item
 * selection) shows the loading dialog again and hands a callback to request; that callback must
 * dismiss the shared CommonUtils.loadingDialog. The MediaPlayer and Handler last as long as the
 * activity. progressRunnable reposts itself every second until onDestroy removes it and releases
 * the player. The static accessors expose the player, handler, runnable and seek dialog to code
 * outside the class.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.DialogClickListener;
import com.fenvolin.tools.DialogDismissClickListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMusicSearchBinding;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.databinding.DialogEditMusicBinding;
import com.fenvolin.tools.databinding.DialogSeekbarBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

import http.HttpRequest2;

/**
 * Song search: hot keywords ($10) or a typed keyword list songs ($6, or $5 for the second source),
 * a tapped song plays here (MusicPrepareCallback), and its download asks for the quality ($2, $1).
 */
public class MusicSearchActivity extends BaseActivity<ActivityMusicSearchBinding> {
    /**
     * One player for the activity's whole lifetime, released in onDestroy; it must not be used
     * after that.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper, so updateProgress runs on the UI thread and may touch the progress
     * bar.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks in onDestroy matches exactly what was posted.
     */
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * The latest seek dialog, replaced each time showSeekDialog runs.
     */
    private AlertDialog dialog;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 66));
        binding.ctl.setSubtitle(stringDecrypt("", 66));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        // Keeps up to 999 off-screen rows in the view cache instead of recycling them.
        binding.rv.setItemViewCacheSize(999);
        binding.downCard.setOnClickListener(v -> showSeekDialog());
        CommonUtils.showLoadingDialog(context);
        // The loading dialog shown just above is dismissed by $10 whether the request succeeds or
        // fails.
        request(stringDecrypt("", 66), new MusicSearchActivity$10(this));
    }

    /**
     * Every network call goes through here; the callback receives either the reply string or the
     * exception.
     */
    private void request(String url, ResultCallback callback) {
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.url = url;
        httpRequest.build().enqueue(callback);
    }

    public void showSearchDialog() {
        DialogEditMusicBinding editBinding = DialogEditMusicBinding.inflate(LayoutInflater.from(context));
        editBinding.textInputEditText.addTextChangedListener(new MusicSearchActivity$4(editBinding));
        AlertDialog searchDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 66))
                .setView(editBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 66), null)
                .setNegativeButton(stringDecrypt("", 66), null)
                .create();
        // Buttons exist only after show, so their listeners are set here. Because null listeners
        // were passed above, the new positive click no longer dismisses by itself, and an empty
        // field can keep the dialog open.
        searchDialog.setOnShowListener(d -> {
            searchDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this, editBinding, searchDialog, 5));
            searchDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(searchDialog, 2));
        });
        searchDialog.show();
    }

    // A keyword for the second song source.
    public void showSourceDialog() {
        DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(context));
        editBinding.textInputEditText.addTextChangedListener(new MusicSearchActivity$8(editBinding));
        AlertDialog sourceDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 66))
                .setView(editBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 66), null)
                .setNegativeButton(stringDecrypt("", 66), null)
                .create();
        sourceDialog.setOnShowListener(new com.fenvolin.tools.DialogShowListener(this, sourceDialog, editBinding, 2));
        sourceDialog.show();
    }

    /**
     * Empty text sets the error and leaves the dialog open; otherwise the dialog is closed before
     * the search starts.
     */
    public static void confirmSearch(MusicSearchActivity activity, DialogEditMusicBinding editBinding, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(editBinding.textInputEditText.getText())) {
            editBinding.textInputLayout.setError(stringDecrypt("", 66));
            editBinding.textInputLayout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        searchKeyword(activity, String.valueOf(editBinding.textInputEditText.getText()));
    }

    /**
     * Applies the same empty-text rule as confirmSearch, but sends the keyword to the second
     * source's address, where $5 handles the reply.
     */
    public static void onDialogShow(MusicSearchActivity activity, AlertDialog dialog, DialogEditBinding editBinding, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogActionClickListener(dialog, 1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (TextUtils.isEmpty(editBinding.textInputEditText.getText())) {
                editBinding.textInputLayout.setError(stringDecrypt("", 66));
                editBinding.textInputLayout.setErrorEnabled(true);
                return;
            }
            dialog.dismiss();
            CommonUtils.showLoadingDialog(activity.context);
            // The keyword is appended exactly as typed, with no URL encoding.
            activity.request(stringDecrypt("", 66) + editBinding.textInputEditText.getText(), new MusicSearchActivity$5(activity));
        });
    }

    public static void dismissSearchDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void handleDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Results of this request are handled by $6.
     */
    public static void searchKeyword(MusicSearchActivity activity, String keyword) {
        CommonUtils.showLoadingDialog(activity.context);
        activity.request(stringDecrypt("", 66) + keyword, new MusicSearchActivity$6(activity));
    }

    public void play(String name, String singer) {
        CommonUtils.showLoadingDialog(context);
        // Name and singer are joined into the address between fixed parts; MusicPrepareCallback
        // handles the reply.
        request(stringDecrypt("", 66) + name + stringDecrypt("", 66) + singer, new MusicPrepareCallback(this));
    }

    public void downMusic(String name, String rid) {
        CommonUtils.showLoadingDialog(context);
        // Name and rid are also passed to $2 so a failed lookup can be retried from its snackbar.
        request(stringDecrypt("", 66) + name + stringDecrypt("", 66) + rid, new MusicSearchActivity$2(this, name, rid));
    }

    // The found song (map) and the whole reply (map1): its formats decide the quality choice.
    public static void handleItemSelection(MusicSearchActivity activity, HashMap map, HashMap map1) {
        CommonUtils.showLoadingDialog(activity.context);
        // Only one value of map goes into the address; $1 receives String.valueOf(map), the map's
        // text form, not the map itself.
        activity.request(stringDecrypt("", 66) + map.get(stringDecrypt("", 66)), new MusicSearchActivity$1(activity, String.valueOf(map)));
    }

    private void updateProgress() {
        binding.progressBar.setProgress(mediaPlayer.getCurrentPosition());
        // Reposting itself keeps the bar updating once a second until onDestroy removes the
        // callback.
        handler.postDelayed(progressRunnable, 1000);
    }

    // Moves the playing song to the chosen time.
    private void showSeekDialog() {
        DialogSeekbarBinding seekBinding = DialogSeekbarBinding.inflate(LayoutInflater.from(context));
        // Math.max keeps the slider's end above zero even when the player reports no duration.
        seekBinding.seekbar.setValueTo(Math.max(1, mediaPlayer.getDuration()));
        // The value is capped at the end of the range, since the slider does not accept a value
        // outside it.
        seekBinding.seekbar.setValue(Math.min(mediaPlayer.getCurrentPosition(), seekBinding.seekbar.getValueTo()));
        seekBinding.seekbar.setLabelFormatter(value -> formatTime(this, value));
        seekBinding.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            // Changes not made by the user are ignored, so values set in code never move the
            // playback position.
            if (fromUser) {
                mediaPlayer.seekTo((int) value);
            }
        });
        dialog = new MaterialAlertDialogBuilder(context).setView(seekBinding.getRoot()).create();
        dialog.show();
    }

    public static String formatTime(MusicSearchActivity activity, float value) {
        // The float slider value is cut to whole milliseconds before formatting.
        return CommonUtils.formatDuration((long) value);
    }

    public static MediaPlayer getMediaPlayer(MusicSearchActivity activity) {
        return activity.mediaPlayer;
    }

    public static Handler getHandler(MusicSearchActivity activity) {
        return activity.handler;
    }

    public static Runnable getUpdateRunnable(MusicSearchActivity activity) {
        return activity.progressRunnable;
    }

    public static Runnable getProgressRunnable(MusicSearchActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicSearchActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getDialogRef(MusicSearchActivity activity) {
        return activity.dialog;
    }

    @Override
    protected void onDestroy() {
        // Pending updates are removed before release, so updateProgress never queries a released
        // player.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    public static String stringDecrypt(String hex, int seed) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // Unlike the helpers of $10 and $2, the chain key comes from the seed as seed XOR
            // 0x12; for example seed 66 (0x42) gives 0x50. The first byte is XORed with 0x25.
            byte key = (byte) (seed ^ 0x12);
            byte prev = (byte) (data[0] ^ 0x25);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any failure is printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }
}
