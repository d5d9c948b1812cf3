/*
 * Shows records fetched over HTTP in a two-column staggered grid, with a date picker that reloads
 * them for another day. On start it styles the bars, sets a title and today's date as subtitle,
 * and shows a loading dialog. When CommonUtils.isNamedInterfaceUp() is false, it requests a page,
 * cuts its text into rows with marker strings, turns each row into a map filled by four put calls
 * in listmap, and binds a fresh HistoryAdapter. Confirming a date updates the subtitle, clears
 * listmap and repeats the same parse against a date-specific URL. Markers, keys, URLs and formats
 * are stored hex-encoded and decoded at use by three XOR routines that differ only in their
 * constants.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.HistoryAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityHistoryBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import http.HttpRequest2;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {
    /**
     * Scratch map for the row being built; it is replaced with a new map for every row, so after a
     * load it points at the last row added.
     */
    private java.util.HashMap<String, Object> map = new java.util.HashMap<>();

    /**
     * Rows shared by both response callbacks, the adapters and getList; a date reload clears and
     * refills this same list instead of creating a new one.
     */
    private final java.util.ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    @Override
    @SuppressLint({"SimpleDateFormat", "RestrictedApi"})
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared rather than a masked field, so dark status-bar text
        // and dark navigation icons are used for any value other than exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 30));
        binding.ctl.setSubtitle(new java.text.SimpleDateFormat(stringDecrypt("", 30)).format(new Date()));
        binding.toolbar.setNavigationOnClickListener(v -> handleBackClick(v));
        CommonUtils.setOutlineRadius(binding.rv, 10);
        com.google.android.material.internal.AppViewUtils.doOnApplyWindowInsets(binding.fab,
                (v, insets, initialPadding) -> applyInsets(v, insets, initialPadding));
        // Keeps up to 999 off-screen item views cached, so scrolling back reuses them instead of
        // rebinding.
        binding.rv.setItemViewCacheSize(999);
        CommonUtils.showLoadingDialog(context);
        if (!CommonUtils.isNamedInterfaceUp()) {
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 30);
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onError(Exception e) {
                    CommonUtils.loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(Object result) {
                    String resultJson = (String) result;
                    CommonUtils.loadingDialog.dismiss();
                    try {
                        // If substringBetween yields null, split throws NullPointerException,
                        // which the catch below absorbs, leaving the dialog dismissed and the list
                        // unbound.
                        String[] arr = CommonUtils.substringBetween(resultJson, decodeString(""), decodeString("")).split(decodeString(""));
                        // split returns an empty array when the text holds only separators; the
                        // check then skips the row loop.
                        if (arr.length != 0) {
                            for (String str : arr) {
                                // A new map per row is required; reusing one instance would make
                                // every list entry the same object holding the last row's values.
                                map = new HashMap<>();
                                map.put(decodeString(""), CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
                                // The start marker for this value is built from another value cut
                                // from the same row plus a suffix, so it depends on each row's own
                                // content.
                                map.put(decodeString(""), CommonUtils.substringBetween(str, new StringBuilder().append(CommonUtils.substringBetween(str, decodeString(""), decodeString(""))).append(decodeString("")).toString(), decodeString("")));
                                map.put(decodeString(""), CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
                                map.put(decodeString(""), CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
                                listmap.add(map);
                            }
                        }
                        // Animates the change in the list's layout caused by the adapter swap
                        // below.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new HistoryAdapter(listmap);
                        adapter.setOnItemClickListener(new androidx.activity.result.ListenerDispatcher(16, new HistoryActivity$2(HistoryActivity.this)));
                        // The layout manager and adapter are replaced on every load, so the grid
                        // always shows the current contents of listmap.
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes a hex string with a chained XOR using this callback's own key.
                public String decodeString(String encryptedText) {
                    try {
                        // Each pair of characters becomes one byte, high nibble from the first and
                        // low nibble from the second; with seven characters lenArr is 3 and the
                        // seventh character is ignored.
                        int lenStr = encryptedText.length();
                        int lenArr = lenStr / 2;
                        char[] charArray = encryptedText.toCharArray();
                        byte[] bytesOut = new byte[lenArr];
                        for (int i = 0; i < lenArr; i++) {
                            // indexOf returns -1 for a character not in the table, which sets all
                            // bits of that nibble and the ones above it.
                            int firstDigit = "".indexOf(charArray[i * 2]) << 4;
                            int secondDigit = "".indexOf(charArray[i * 2 + 1]);
                            bytesOut[i] = (byte) (firstDigit | secondDigit);
                        }
                        byte keyByte = (byte) 29;
                        // Decoding must run left to right because each step reads the previous
                        // byte after it has already been decoded; with key 29, a raw byte 0x60
                        // after a decoded 0x41 gives 0x60^0x41^0x1D = 0x3C.
                        bytesOut[0] = (byte) (bytesOut[0] ^ 0xe);
                        for (int ix = 1; ix < lenArr; ix++) {
                            bytesOut[ix] = (byte) (bytesOut[ix] ^ bytesOut[ix - 1] ^ keyByte);
                        }
                        // With fewer than two input characters bytesOut is empty, so the line
                        // above throws and the catch returns an empty string.
                        return new String(bytesOut, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        binding.fab.setOnClickListener(this::showDatePicker);
    }

    public void showDatePicker(View view) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(stringDecrypt("", 30));
        builder.setInputMode(0);
        builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds());
        MaterialDatePicker dialog = builder.build();
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 30));
        dialog.addOnPositiveButtonClickListener((com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
            // The subtitle changes as soon as a date is confirmed, before the request finishes or
            // even if it is skipped.
            binding.ctl.setSubtitle(DateFormat.format(stringDecrypt("", 30), selection.longValue()));
            if (!CommonUtils.isNamedInterfaceUp()) {
                HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                // The URL is a fixed prefix, the selected date formatted with a pattern, and a
                // fixed suffix.
                request.url = stringDecrypt("", 30) + DateFormat.format(stringDecrypt("", 30), selection.longValue()).toString() + stringDecrypt("", 30);
                request.build().enqueue(new ResultCallback(2) {
                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        String resultJson = (String) result;
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            // Clearing both before parsing makes a new date replace the shown rows
                            // rather than append to them.
                            map.clear();
                            listmap.clear();
                            // Unlike the first load there is no length check, which is equivalent
                            // here because an empty array simply runs the loop zero times.
                            for (String str : CommonUtils.substringBetween(resultJson, decodeString(""), decodeString("")).split(decodeString(""))) {
                                map = new HashMap<>();
                                map.put(decodeString(""), CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
                                map.put(decodeString(""), CommonUtils.substringBetween(str, new StringBuilder().append(CommonUtils.substringBetween(str, decodeString(""), decodeString(""))).append(decodeString("")).toString(), decodeString("")));
                                map.put(decodeString(""), CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
                                map.put(decodeString(""), CommonUtils.substringBetween(str, decodeString(""), decodeString("")));
                                listmap.add(map);
                            }
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            BaseAdapter adapter2 = new HistoryAdapter(listmap);
                            adapter2.setOnItemClickListener(new androidx.activity.result.ScreenCallbackDispatcher(13, new HistoryActivity$1(HistoryActivity.this)));
                            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            binding.rv.setAdapter(adapter2);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Decodes a hex string with a chained XOR using this callback's own key.
                    public String decodeString(String encryptedText) {
                        try {
                            int lenStr = encryptedText.length();
                            int lenArr = lenStr / 2;
                            char[] charArray = encryptedText.toCharArray();
                            byte[] bytesOut = new byte[lenArr];
                            for (int i = 0; i < lenArr; i++) {
                                int firstDigit = "".indexOf(charArray[i * 2]) << 4;
                                int secondDigit = "".indexOf(charArray[i * 2 + 1]);
                                bytesOut[i] = (byte) (firstDigit | secondDigit);
                            }
                            // These constants differ from the other callback's decodeString, so
                            // text encoded for one callback does not decode correctly in the
                            // other.
                            byte keyByte = (byte) 54;
                            bytesOut[0] = (byte) (bytesOut[0] ^ 0x56);
                            for (int ix = 1; ix < lenArr; ix++) {
                                bytesOut[ix] = (byte) (bytesOut[ix] ^ bytesOut[ix - 1] ^ keyByte);
                            }
                            return new String(bytesOut, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
            }
        });
    }

    /**
     * Lets the toolbar's navigation icon behave exactly like the system back action.
     */
    public void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * Returns the activity's own list, not a copy, so callers see later clears and refills.
     */
    public static ArrayList<HashMap<String, Object>> getList(HistoryActivity activity) {
        return activity.listmap;
    }

    private WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets,
            com.google.android.material.internal.AppViewUtils.InitialPadding initialPadding) {

        // It adjusts binding.fab directly rather than the view passed in, with 20dp on every side
        // and the bottom raised by the system window inset; if 20dp converts to 40px and the inset
        // is 48px, the bottom margin is 88px.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams();
        params.setMargins(
                (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context),
                (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context),
                (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context),
                insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context));
        // The insets are returned unchanged so other views still receive them.
        return insets;
    }

    // Decodes a hex string with a chained XOR; the first byte uses a fixed key.
	public static String stringDecrypt(String encryptedText, int key) {
        try {
            int lenStr = encryptedText.length();
            int lenArr = lenStr / 2;
            char[] charArray = encryptedText.toCharArray();
            byte[] bytesOut = new byte[lenArr];
            for (int i = 0; i < lenArr; i++) {
                int firstDigit = "".indexOf(charArray[i * 2]) << 4;
                int secondDigit = "".indexOf(charArray[i * 2 + 1]);
                bytesOut[i] = (byte) (firstDigit | secondDigit);
            }
            // Every call in this class passes 30, so keyByte is 0x1E^0x68 = 0x76, while the first
            // byte always uses 0x68 regardless of key.
            byte keyByte = (byte) (key ^ 0x68);
            bytesOut[0] = (byte) ((char) bytesOut[0] ^ 0x68);
            for (int ix = 1; ix < lenArr; ix++) {
                // The char casts sign-extend negative bytes, but the final byte cast keeps only
                // the low eight bits, so the result equals a plain byte XOR.
                bytesOut[ix] = (byte) ((char) bytesOut[ix] ^ (char) bytesOut[ix - 1] ^ keyByte);
            }
            // Any failure, such as too few characters leaving bytesOut empty, ends in the catch
            // and yields an empty string.
            return new String(bytesOut, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
