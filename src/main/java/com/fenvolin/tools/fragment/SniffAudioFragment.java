/*
 * Lists audio links collected elsewhere and offers actions on each. Items arrive through addImages
 * and are cleared through removeDataAll, both forwarded to the adapter created in setup, so
 * neither may run before onInitView. Tapping an item opens a dialog whose three buttons open the
 * link in the in-app browser, queue it as an Aria download into a timestamped file under external
 * storage, or copy it to the clipboard. A MediaPlayer is also held here, along with a runnable
 * that pushes its position to a slider once a second.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.adapter.SniffAudioAdapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentSniffAudioBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SniffAudioFragment extends BaseFragment<FragmentSniffAudioBinding> {

    /**
     * The list handed to the adapter at creation; rows are added and removed through the adapter.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private SniffAudioAdapter adapter;

    private MediaPlayer mediaPlayer;
    /**
     * Gates the slider update in the runnable; only while true does each tick move the slider.
     */
    private boolean is = true;
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Reposts itself every 1000 ms whether or not playback is running, so once posted it keeps
     * ticking until removed from the handler; the position in milliseconds is cast to int for the
     * slider.
     */
    private Runnable runnable =
            new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer.isPlaying()) {
                        long currentTime = mediaPlayer.getCurrentPosition();
                        if (is) {
                            seekBar.setValue((int) currentTime);
                        }
                    }
                    handler.postDelayed(this, 1000);
                }
            };
    private Slider seekBar;

    public SniffAudioFragment() {}

    @Override
    public void lazyLoad() {

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onInitView(Bundle _savedInstanceState, FragmentSniffAudioBinding _binding, FragmentActivity _activity) {
        _binding.rv.setItemViewCacheSize(9999);
        CommonUtils.setOutlineRadius(_binding.rv, 10);

        mediaPlayer = new MediaPlayer();

        adapter = new SniffAudioAdapter(listmap);
        // Clicks hand the row's map and position to the options dialog; the cast assumes the
        // adapter passes a HashMap.
        adapter.setOnItemClickListener(
                (v, position, map) -> showOptionsDialog(_binding, v, (HashMap<String, Object>) map, position));

        _binding.rv.setAdapter(adapter);
    }

    public void addImages(HashMap<String, Object> _item) {
        // Needs the adapter created in onInitView; calling earlier throws a NullPointerException.
        adapter.addData(_item);
    }

    public void removeDataAll() {
        adapter.removeDataAll();
    }

    public void showOptionsDialog(
            FragmentSniffAudioBinding _binding,
            final View _view,
            HashMap<String, Object> map,
            int position) {
        // Buttons start with null listeners; onShow, once the button views exist, replaces their
        // click handling, so each handler dismisses the dialog itself.
        final AlertDialog dialog =
                new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(stringDecrypt("", 62), null)
                        .setNegativeButton(stringDecrypt("", 62), null)
                        .setPositiveButton(stringDecrypt("", 62), null)
                        .create();

        // The title is a file name guessed from the item's link value with no content disposition
        // or MIME type; a missing key yields the text null.
        dialog.setTitle(
                URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 62))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 62))));
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogeInterface) {
                        View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        View negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        View neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                        positive.setOnClickListener(v -> openInBrowser(dialog, map, v));
                        negative.setOnClickListener(v -> downloadMedia(dialog, map, _binding, v));
                        neutral.setOnClickListener(v -> copyLink(dialog, map, v));
                    }
                });
        dialog.show();
    }

    /**
     * Treats progress as epoch milliseconds, so the date is formatted in the device's default time
     * zone.
     */
    private String formatTime(int progress) {
        Date dateTime = new Date(progress);
        return new SimpleDateFormat(stringDecrypt("", 62)).format(dateTime);
    }

    private void downloadMedia(
            AlertDialog dialog,
            HashMap<String, Object> map,
            FragmentSniffAudioBinding _binding,
            View v) {
        // Dismissing first hides the dialog before the download is queued.
        dialog.dismiss();
        // Aria skips its own permission check and accepts a target path already in use; the path
        // is the external storage root, separators, the app name and the current time formatted
        // into the file name, so downloads at different times get different names as far as the
        // pattern's precision allows.
        Aria.download(context)
                .load(String.valueOf(map.get(stringDecrypt("", 62))))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 62))
                .setFilePath(
                        FileUtils.getExternalStoragePath()
                                + stringDecrypt("", 62)
                                + getString(R.string.app_name)
                                + stringDecrypt("", 62)
                                + new SimpleDateFormat(stringDecrypt("", 62))
                                        .format(new Date())
                                + stringDecrypt("", 62))
                .create();
        // The snackbar's action opens the download list.
        final Snackbar snackbar =
                Snackbar.make(_binding.getRoot(), stringDecrypt("", 62), Snackbar.LENGTH_LONG);
        snackbar.setAction(
                stringDecrypt("", 62), view -> openDownloads(view));
        snackbar.show();
    }

    public void copyLink(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        // The service name is decoded at run time, and the cast throws if it does not name the
        // clipboard service.
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(stringDecrypt("", 62));
        ClipData clip =
                ClipData.newPlainText(
                        stringDecrypt("", 62),
                        String.valueOf(map.get(stringDecrypt("", 62))));
        // The link replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 62), Toast.LENGTH_SHORT).show();
    }

    private void openInBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        // The link is passed to BrowserActivity as a string extra under a decoded key.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(
                stringDecrypt("", 62),
                String.valueOf(map.get(stringDecrypt("", 62))));
        startActivity(intent);
    }

    public void openDownloads(View v) {
        Intent intent = new Intent(context, DownloadActivity.class);
        startActivity(intent);
    }

    // Decodes a hex string and undoes the chained XOR.
    public static String stringDecrypt(String data, int key) {
        try {
            int size = data.length() / 2;
            char[] hex = data.toCharArray();
            byte[] buffer = new byte[size];
            for (int i = 0; i < size; i++) {
                int high = "".indexOf(hex[i * 2]) << 4;
                buffer[i] = (byte) ("".indexOf(hex[(i * 2) + 1]) | high);
            }
            // The mask is the key XORed with 2; every call here passes 62, giving 62 ^ 2 = 60, and
            // the first-byte constant differs from ShixinVideoFragment's, so text encoded for one
            // class will not decode with the other.
            byte mask = (byte) (key ^ 2);
            byte result = (byte) (buffer[0] ^ 0x6d);
            buffer[0] = result;
            for (int i = 1; i < size; i++) {
                result = (byte) (result ^ buffer[i] ^ mask);
                buffer[i] = result;
            }
            return new String(buffer, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string returned, so callers receive empty
            // titles, keys or paths instead of an error.
            e.printStackTrace();
            return "";
        }
    }
}
