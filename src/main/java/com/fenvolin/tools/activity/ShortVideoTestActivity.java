/*
 * Drives a screen that takes a pasted share text, pulls the web link out of it and sends it,
 * signed, to a remote parse service in one of two modes chosen in a dialog. In list mode the
 * response text is cut into pieces shown one per row; in atlas mode the JSON response is turned
 * into image URLs shown in a two-column staggered grid. Both modes fill the same listmap field,
 * and tapping any row opens a result dialog whose three buttons copy the value, queue downloads
 * through Aria or open it in the in-app browser. Work starts on a pool thread, moves to the UI
 * thread to build the request, and the loading dialog is dismissed in every callback.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.AtlasParseAdapter;
import com.fenvolin.tools.adapter.ParseAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityShortVideoTestBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import appinfo.AppInfo;
import http.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;

import kotlinx.coroutines.internal.LinkHelper;

/**
 * Holds the parse results as maps in listmap; the list adapter and the atlas grid adapter are both
 * built over this one list.
 */
public class ShortVideoTestActivity extends BaseActivity<ActivityShortVideoTestBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ParseAdapter adapter;

    /** Decodes a hex string and undoes the chained XOR obfuscation. */
    public static String stringDecrypt(String hex, int seed) {
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // With the seed 58 used throughout this class, the key is 0x3A ^ 0x12 = 0x28.
            byte key = (byte) (seed ^ 0x12);
            // The first byte is only XORed with a fixed constant; every later byte is chained
            // through the previous decoded byte, so one bad byte corrupts all that follow it. For
            // example, input bytes 0x30, 0x10 give 0x30 ^ 0x25 = 0x15, then 0x15 ^ 0x10 ^ 0x28 =
            // 0x2D.
            byte prev = (byte) (data[0] ^ 0x25);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.titleBar(binding.toolbar);
        // 0x21 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark status and
        // navigation icons are used unless the mode is exactly that pair; any other type bit also
        // counts as light.
        statusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
        statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21);
        statusBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 58));
        binding.ctl.setSubtitle(stringDecrypt("", 58));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // The inset callback runs again whenever window insets change, so the button's margin
        // keeps up with navigation bar changes.
        ViewUtils.doOnApplyWindowInsets(binding.fab, (view, insets, padding) -> applyFabInsets(view, insets, padding));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence e, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence e, int i, int i1, int i2) {
                // Clears the empty-input error set by showFormatDialog as soon as the user types.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable e) {
            }
        });
        // Returning true for the search action consumes it so the keyboard action does nothing
        // further; parsing starts only from the floating button.
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
        binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(CommonUtils.getClipboardText(context)));
        adapter = new ParseAdapter(listmap);
        // The click listener hands the row's map to showResultDialog, which reads the stored
        // values back out of it.
        adapter.setOnItemClickListener((view, position, map) -> showResultDialog(view, (HashMap<String, Object>) map, position));
        binding.rv.setAdapter(adapter);
        binding.fab.setOnClickListener(v -> showFormatDialog(v));
    }

    /** Keeps the floating button above the system navigation bar. */
    public WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                (int) ViewUtils.dpToPx(context, 20),
                insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
        return insets;
    }

    /**
     * Called on a pool thread from handleListChoice; it pulls the web link out of the free text
     * and then switches to the UI thread to build and enqueue the request.
     */
    private void parseInput() {
        String input = LinkHelper.findWebLink(String.valueOf(binding.textInputEditText.getText()));
        runOnUiThread(() -> fetchVideoInfo(input));
    }

    private void parseAtlasInput() {
        String input = LinkHelper.findWebLink(String.valueOf(binding.textInputEditText.getText()));

        runOnUiThread(() -> fetchAtlasInfo(input));
    }

    /**
     * Builds the query parameters (one of them the extracted link) and a JSON body holding a
     * substring of the link plus a false flag, then sends it signed. A failure while building or
     * enqueuing is only logged, which leaves the loading dialog showing.
     */
    public void fetchVideoInfo(String link) {
        HashMap<String, String> params = new HashMap<>();
        params.put(stringDecrypt("", 58), stringDecrypt("", 58));
        params.put(stringDecrypt("", 58), stringDecrypt("", 58));
        params.put(stringDecrypt("", 58), link);
        params.put(stringDecrypt("", 58), stringDecrypt("", 58));

        HashMap<String, Object> body = new HashMap<>();
        body.put(stringDecrypt("", 58), CommonUtils.substringBetween(link, stringDecrypt("", 58), stringDecrypt("", 58)));
        body.put(stringDecrypt("", 58), false);

        try {
            HttpRequest request = new HttpRequest();
            request.params = params;
            request.body = new Gson().toJson(body);
            request.url = stringDecrypt("", 58);
            request.sign = AppInfo.Factory.buildSignature(stringDecrypt("", 58));
            request.execute().enqueue(new ResultCallback(2) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(Object response) {
                    // The loading dialog is dismissed before parsing so it closes on bad responses
                    // too.
                    String resp = (String) response;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Only a response containing the expected marker is parsed; otherwise a
                        // toast is shown and the list stays empty.
                        if (resp.contains(decryptString(""))) {
                            // The layout manager and adapter are reset because an earlier atlas
                            // parse may have swapped in the grid layout and AtlasParseAdapter.
                            binding.rv.setLayoutManager(new LinearLayoutManager(context));
                            binding.rv.setAdapter(adapter);
                            Context ctx = context;
                            Context ctx1 = context;
                            String responseBody = CommonUtils.substringBetween(resp, decryptString(""), decryptString(""));
                            String responseInfo = CommonUtils.substringBetween(responseBody, decryptString(""), "");
                            // Each split piece becomes one row; it is added from its own thread,
                            // so rows may arrive in a different order than the pieces.
                            String[] parts = responseInfo.split(decryptString(""));
                            for (String part : parts) {
                                new Thread(() -> addParseResult(part)).start();
                            }
                        } else {
                            Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                }

                // Same chained XOR decoding as stringDecrypt, but with a fixed key of 115 and 0x14
                // for the first byte, so its inputs cannot be decoded with stringDecrypt.
                public String decryptString(String hex) {
                    try {
                        int len = hex.length() / 2;
                        char[] chars = hex.toCharArray();
                        byte[] data = new byte[len];
                        for (int i = 0; i < len; i++) {
                            data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                        }
                        byte key = (byte) 115;
                        byte prev = (byte) (data[0] ^ 0x14);
                        data[0] = prev;
                        for (int i = 1; i < len; i++) {
                            prev = (byte) (prev ^ data[i] ^ key);
                            data[i] = prev;
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the row map on the calling worker thread, but adds it to listmap and notifies the
     * adapter on the UI thread so the list is only changed where the RecyclerView reads it.
     */
    private void addParseResult(String item) {
        HashMap<String, Object> result = new HashMap<>();
        result.put(stringDecrypt("", 58), item);
        runOnUiThread(() -> {
            listmap.add(result);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Sends the same kind of signed request as fetchVideoInfo but expects a JSON response and
     * shows the result as an image grid.
     */
    private void fetchAtlasInfo(String link) {
        HashMap<String, String> params = new HashMap<>();
        params.put(stringDecrypt("", 58), stringDecrypt("", 58));
        params.put(stringDecrypt("", 58), stringDecrypt("", 58));
        params.put(stringDecrypt("", 58), link);
        params.put(stringDecrypt("", 58), stringDecrypt("", 58));

        HashMap<String, Object> body = new HashMap<>();
        body.put(stringDecrypt("", 58), CommonUtils.substringBetween(link, stringDecrypt("", 58), stringDecrypt("", 58)));
        body.put(stringDecrypt("", 58), false);

        try {
            HttpRequest request = new HttpRequest();
            request.params = params;
            request.body = new Gson().toJson(body);
            request.url = stringDecrypt("", 58);
            request.sign = AppInfo.Factory.buildSignature(stringDecrypt("", 58));
            request.execute().enqueue(new ResultCallback(2) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onSuccess(Object response) {
                    String resp = (String) response;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // Gson first yields nested values as generic maps and lists, so each level
                        // is written back to JSON and read again with a concrete TypeToken to get
                        // a typed map or list.
                        HashMap<String, Object> jsonMap = new Gson().fromJson(resp, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        HashMap<String, Object> detailMap = new Gson().fromJson(new Gson().toJson(jsonMap.get(decryptString(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        ArrayList<String> urls = new Gson().fromJson(new Gson().toJson(detailMap.get(decryptString(""))), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        ArrayList<String> images = new Gson().fromJson(new Gson().toJson(detailMap.get(decryptString(""))), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // Each image entry becomes one URL made of a fixed prefix, the first entry
                        // of urls and the image's suffix. An empty urls list, a missing key or a
                        // null response throws here and ends in the catch toast.
                        for (String imageSuffix : images) {
                            HashMap<String, Object> imgItem = new HashMap<>();
                            imgItem.put(decryptString(""), decryptString("") + urls.get(0) + imageSuffix);
                            // Rows are added straight to listmap without a notify call; the fresh
                            // adapter set below reads the filled list.
                            listmap.add(imgItem);
                        }
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter atlasAdapter = new AtlasParseAdapter(listmap);
                        atlasAdapter.setOnItemClickListener((view, position, map) -> showResultDialog(view, (HashMap<String, Object>) map, position));
                        // The view cache is sized to the row count so scrolled-off images are kept
                        // rather than rebound.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        // GAP_HANDLING_NONE stops the staggered grid from moving items around to
                        // fill gaps as images load at different heights.
                        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        binding.rv.setLayoutManager(layoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(atlasAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                }

                // Same decoding scheme again, with key 75 and 0x5f for the first byte.
                public String decryptString(String hex) {
                    try {
                        int len = hex.length() / 2;
                        char[] chars = hex.toCharArray();
                        byte[] data = new byte[len];
                        for (int i = 0; i < len; i++) {
                            data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                        }
                        byte key = (byte) 75;
                        byte prev = (byte) (data[0] ^ 0x5f);
                        data[0] = prev;
                        for (int i = 1; i < len; i++) {
                            prev = (byte) (prev ^ data[i] ^ key);
                            data[i] = prev;
                        }
                        return new String(data, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the mode picker only when the input is non-empty; otherwise it shows an error on the
     * input layout, which the text watcher clears on the next edit.
     */
    public void showFormatDialog(View view) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            String[] typeItems = {stringDecrypt("", 58), stringDecrypt("", 58)};
            // The single-choice list has no listener and starts checked at row 0; the choice is
            // read from the list view only when the positive button is pressed.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 58), (di, which) -> handleListChoice(di, which)).setNegativeButton(stringDecrypt("", 58), null).setSingleChoiceItems(typeItems, 0, null).create();
            dialog.setTitle(stringDecrypt("", 58));
            dialog.show();
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 58));
        }
    }

    /**
     * Position 0 runs the list parse and position 1 the atlas parse; each shows the loading dialog
     * and clears the old rows before starting work off the UI thread. INVALID_POSITION leaves
     * everything unchanged.
     */
    public void handleListChoice(DialogInterface dialog, int choice) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        ListView listView = alertDialog.getListView();
        int checkedItemPosition = listView.getCheckedItemPosition();
        if (checkedItemPosition != ListView.INVALID_POSITION) {
            if (checkedItemPosition == 0) {
                CommonUtils.showLoadingDialog(context);
                adapter.removeDataAll();
                Runnable task = () -> parseInput();
                Executors.newCachedThreadPool().execute(task);
            }
            if (checkedItemPosition == 1) {
                CommonUtils.showLoadingDialog(context);
                adapter.removeDataAll();
                Runnable task2 = () -> parseAtlasInput();
                Executors.newCachedThreadPool().execute(task2);
            }
        }
    }

    public void openDownloadPage(View view) {
        Intent intent = new Intent(context, DownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Sends one stored value of the row to BrowserActivity as an intent extra.
     */
    public void openBrowser(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 58), String.valueOf(map.get(stringDecrypt("", 58))));
        startActivity(intent);
    }

    /**
     * Each of the three checks tests a stored value for a different substring and, if it matches,
     * queues an Aria download into the default download folder under a timestamped name. Several
     * checks can match and queue more than one task; none matching queues nothing.
     */
    private void downloadVideo(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        if (String.valueOf(map.get(stringDecrypt("", 58))).contains(stringDecrypt("", 58))) {
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 58)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(map.get(stringDecrypt("", 58)))).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 58) + getString(R.string.defaultdownloadfolder) + stringDecrypt("", 58) + new SimpleDateFormat(stringDecrypt("", 58)).format(new Date()) + stringDecrypt("", 58)).create();
        }
        if (String.valueOf(map.get(stringDecrypt("", 58))).contains(stringDecrypt("", 58))) {
            // ignoreFilePathOccupy lets Aria write even if a file already exists at the target
            // path, which can happen when two downloads share the same timestamp.
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 58)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 58)).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 58) + getString(R.string.defaultdownloadfolder) + stringDecrypt("", 58) + new SimpleDateFormat(stringDecrypt("", 58)).format(new Date()) + stringDecrypt("", 58)).create();
        }
        if (String.valueOf(map.get(stringDecrypt("", 58))).contains(stringDecrypt("", 58))) {
            Aria.download(context).load(String.valueOf(map.get(stringDecrypt("", 58)))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 58)).setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 58) + getString(R.string.defaultdownloadfolder) + stringDecrypt("", 58) + new SimpleDateFormat(stringDecrypt("", 58)).format(new Date()) + stringDecrypt("", 58)).create();
        }

        // The snackbar is shown whether or not any download was queued, and its action opens
        // DownloadActivity.
        Snackbar.make(binding.getRoot(), stringDecrypt("", 58), Snackbar.LENGTH_LONG).setAnchorView(binding.fab).setAction(stringDecrypt("", 58), v1 -> openDownloadPage(v1)).show();
    }

    public void copyLink(AlertDialog dialog, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        // Gets the clipboard service by name and stores the row's value as plain text.
        ClipboardManager getClip = (ClipboardManager) context.getSystemService(stringDecrypt("", 58));
        ClipData getData = ClipData.newPlainText(stringDecrypt("", 58), String.valueOf(map.get(stringDecrypt("", 58))));
        getClip.setPrimaryClip(getData);
        Toast.makeText(context, stringDecrypt("", 58), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the show listener because the dialog's buttons only exist after it is shown.
     * Setting click listeners directly keeps the dialog from closing by itself, so each handler
     * dismisses it.
     */
    public void setupDialogButtons(AlertDialog dialog, HashMap<String, Object> map, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        positiveButton.setOnClickListener(v -> copyLink(dialog, map, v));
        negativeButton.setOnClickListener(v -> downloadVideo(dialog, map, v));
        neutralButton.setOnClickListener(v -> openBrowser(dialog, map, v));
    }

    public void showResultDialog(View view, HashMap<String, Object> map, int position) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
        // The buttons get null listeners here only so that they are created; setupDialogButtons
        // wires their real actions.
        AlertDialog dialog = builder.setNeutralButton(stringDecrypt("", 58), null).setNegativeButton(stringDecrypt("", 58), null).setPositiveButton(stringDecrypt("", 58), null).create();
        // The title is a file name guessed from the stored value, and the message shows the same
        // or another stored value in full.
        dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(stringDecrypt("", 58))), null, null));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 58))));
        dialog.setOnShowListener(di -> setupDialogButtons(dialog, map, di));
        dialog.show();
    }

    /**
     * Gives code outside the class the list adapter; the atlas grid uses its own adapter, which
     * this does not return.
     */
    public static ParseAdapter getAdapter(ShortVideoTestActivity activity) {
        return activity.adapter;
    }
}
