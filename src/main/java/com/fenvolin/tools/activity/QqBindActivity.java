/*
 * Sets up a screen where the user types a value, sends it in an HTTP GET to a URL made from a
 * decoded prefix plus that text, and shows fields from the JSON reply in a text view that a copy
 * button places on the clipboard. initActivity wires the bars, insets and listeners. The floating
 * button calls submitQuery, whose callback closes CommonUtils.loadingDialog on success and on
 * failure, and parses the reply only on success. Titles, messages, JSON keys, the URL prefix and
 * the clipboard service name all come from stringDecrypt or decryptText at run time.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.internal.AppViewUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityQqBindBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public class QqBindActivity extends BaseActivity<ActivityQqBindBinding> {


    /**
     * Dark bar icons are used unless uiMode is exactly 33, which is UI_MODE_TYPE_NORMAL (1) plus
     * UI_MODE_NIGHT_YES (32), so a normal device in night mode gets light icons.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle _savedInstanceState) {
        var immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 75));
        binding.ctl.setSubtitle(stringDecrypt("", 75));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // Margins are recomputed each time insets are dispatched, which keeps the button above the
        // navigation bar; see applyFabInsets.
        AppViewUtils.doOnApplyWindowInsets(binding.fab, (view, insets, padding) -> applyFabInsets(view, insets, padding));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error that submitQuery shows for an empty field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.fab.setOnClickListener(v -> submitQuery(v));
        binding.copy.setOnClickListener(v -> copyResultToClipboard(v));
    }
    
    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int k) {
        // Each character pair becomes one byte through its positions in the alphabet string hex
        // (high nibble, then low). The first byte is XORed with 0x6f, and each later byte with the
        // previous result and k0, so every output byte depends on all bytes before it. With k = 75
        // (0x4B), k0 = 0x4B ^ 0x45 = 0x0E. Any exception is printed and yields an empty result.
        try {
            byte[] e = new byte[s.length() / 2];
            char[] sc = s.toCharArray();
            String hex = "";
            
            for (int i = 0; i < e.length; i++) {
                e[i] = (byte) (hex.indexOf(sc[i * 2]) << 4 | hex.indexOf(sc[i * 2 + 1]));
            }
            
            byte k0 = (byte) (k ^ 0x45);
            byte prev = e[0];
            prev = (byte) (prev ^ 0x6f);
            e[0] = prev;
            
            for (int i = 1; i < e.length; i++) {
                byte current = e[i];
                prev = (byte) (prev ^ current ^ k0);
                e[i] = prev;
            }
            
            return new String(e, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void submitQuery(View v) {
        // Blank input shows an error on the layout instead. Non-blank input is sent only while
        // CommonUtils.isNamedInterfaceUp() returns false; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            if (!CommonUtils.isNamedInterfaceUp()) {
                var req = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                req.url = stringDecrypt("", 75) + binding.textInputEditText.getText();
                req.get().enqueue(new ResultCallback(2) {
                    @Override
                    @SuppressLint("")
                    public final void onSuccess(Object response) {
                        final String json = (String) response;

                        // The dialog is dismissed before parsing so it closes even when the reply
                        // cannot be parsed.
                        CommonUtils.loadingDialog.dismiss();

                        try {
                            // The reply is read as a flat map from key to value. Under Gson's
                            // default typing, JSON numbers become Double and nested objects become
                            // maps.
                            final HashMap<String, Object> _map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            // If the value under one key contains a marker text, two fields are
                            // shown with labels. Otherwise a single field is shown, which reads
                            // "null" when that key is absent.
                            if (String.valueOf(_map.get(decryptText(""))).contains(decryptText(""))) {
                                binding.textview.setText(decryptText("") + _map.get(decryptText("")) + decryptText("") + _map.get(decryptText("")));
                            } else {
                                binding.textview.setText(String.valueOf(_map.get(decryptText(""))));
                            }
                        } catch (JsonSyntaxException | NullPointerException _e) {
                            // Malformed JSON or a null map leaves the previous result text in
                            // place; the error is only printed.
                            _e.printStackTrace();
                        }
                    }

                    // Decodes a hex-encoded, XOR-chained string with a fixed key.
                    public static String decryptText(String e) {
                        // Uses the same chained XOR as stringDecrypt, but with a fixed key byte of
                        // 44 and 0x16 for the first byte, so no caller key is needed.
                        try {
                            byte[] ect = new byte[e.length() / 2];
                            char[] dc = e.toCharArray();
                            String hs = "";

                            for (int i = 0; i < ect.length; i++) {
                                ect[i] = (byte) (hs.indexOf(dc[i * 2]) << 4 | hs.indexOf(dc[i * 2 + 1]));
                            }

                            byte k = (byte) 44;
                            byte prev = ect[0];
                            prev = (byte) (prev ^ 0x16);
                            ect[0] = prev;

                            for (int i = 1; i < ect.length; i++) {
                                byte current = ect[i];
                                prev = (byte) (prev ^ current ^ k);
                                ect[i] = prev;
                            }

                            return new String(ect, "");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public final void onFailure(Exception error) {
                        // On failure only the dialog is closed; the result text stays as it was
                        // and no message is shown.
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        } else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 75));
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Sets 20 dp margins on the left, top and right, and adds the bottom system window inset to
     * the bottom margin. For example, at density 2 with a 48 px navigation bar, the bottom margin
     * becomes 40 + 48 = 88 px. The insets are returned unconsumed, so other views still receive
     * them.
     */
    public WindowInsetsCompat applyFabInsets(View view, WindowInsetsCompat insets, AppViewUtils.InitialPadding padding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) AppViewUtils.dpToPx(20, context), (int) AppViewUtils.dpToPx(20, context), (int) AppViewUtils.dpToPx(20, context), insets.getSystemWindowInsetBottom() + ((int) AppViewUtils.dpToPx(20, context)));
        return insets;
    }

    public void copyResultToClipboard(View e) {
        // Copies whatever the result view currently shows, including its initial text if no query
        // has succeeded yet.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 75));
        cm.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 75), binding.textview.getText().toString()));
        Toast.makeText(context, stringDecrypt("", 75), Toast.LENGTH_SHORT).show();
    }
}
