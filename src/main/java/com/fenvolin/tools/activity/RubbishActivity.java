/*
 * Lets the user type or paste a query, posts it to a remote service when the keyboard's search key
 * is pressed, and shows fields from the JSON reply in a card. initActivity wires everything up:
 * the bar styling, a watcher that clears the field's error, the search action that builds and
 * enqueues the request, and an end icon that pastes from the clipboard. The callback parses the
 * reply in stages and re-serialises nested values so that each can be read as a map or a list. The
 * visible strings, the request body fragments and the JSON keys all come from two hex-and-XOR
 * decoders, stringDecrypt and decodeJsonKey.
 */
package com.fenvolin.tools.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityRubbishBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {
    private HashMap<String, Object> map = new HashMap<>();

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // 解码十六进制并经异或处理的字符串
    public static String stringDecrypt(String string, int seed) {
        try {
            // Every two characters form one byte, so an odd trailing character is dropped. Each
            // character's position in the lookup string supplies a nibble: the first character
            // gives the high four bits and the second gives the low four.
            int length = string.length() / 2;
            char[] charArray = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                bytes[i] = (byte) (("".indexOf(charArray[index]) << 4) | "".indexOf(charArray[index + 1]));
            }
            // The chain key is seed ^ 0x78 ^ 0x6d. Since 0x78 ^ 0x6d is 0x15, seed 29 (the seed
            // every call here passes) gives a key of 8.
            byte xorSeed = (byte) (seed ^ 0x78 ^ 0x6d);
            byte xorBytes = (byte) (bytes[0] ^ 0x15);
            bytes[0] = xorBytes;
            // Each byte is XORed with the previously decoded byte and the key, so a byte only
            // decodes correctly if every byte before it did. For example, raw bytes 0x41 and 0x42
            // with seed 29 become 0x54, then 0x54 ^ 0x42 ^ 0x08 = 0x1E.
            for (int i = 1; i < length; i++) {
                xorBytes = (byte) (xorBytes ^ bytes[i] ^ xorSeed);
                bytes[i] = xorBytes;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The status-bar font is dark unless uiMode is exactly NIGHT_YES | TYPE_NORMAL (0x20 |
        // 0x01 = 0x21). Any other value, including night mode with a different UI type, keeps the
        // dark font.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 29));
        binding.ctl.setSubtitle(stringDecrypt("", 29));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        CommonUtils.setOutlineRadius(binding.linear,10);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error that was shown when search was attempted on an empty
                // field.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.textInputEditText.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                // An empty field only shows an error; nothing is sent.
                if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 29));
                } else {
                    // The request is built and sent only when CommonUtils.isNamedInterfaceUp()
                    // returns false. Otherwise the search key does nothing visible.
                    if (!CommonUtils.isNamedInterfaceUp()) {
                        HttpRequest request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                        // The body joins three decoded fragments, with the entered text inserted
                        // between the first and second fragments and again between the second and
                        // third.
                        request.body = stringDecrypt("", 29) + binding.textInputEditText.getText() + stringDecrypt("", 29) + binding.textInputEditText.getText() + stringDecrypt("", 29);
                        request.send().enqueue(new ResultCallback(2) {
                            @Override
                            public void onSuccess(Object obj) {
                                String jsonString = (String) obj;
                                // The dialog is dismissed before parsing so that it closes even if
                                // parsing fails; onFailure dismisses it too.
                                CommonUtils.loadingDialog.dismiss();
                                try {
                                    HashMap<String, Object> map = new Gson().fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {}.getType());
                                    // Serialising the nested value back to JSON and parsing it
                                    // again turns it into a HashMap. If the key is absent, Gson
                                    // yields null, and the later get throws a NullPointerException
                                    // that the catch below absorbs.
                                    HashMap<String, Object> subHashMap = new Gson().fromJson(new Gson().toJson(map.get(decodeJsonKey(""))), new TypeToken<HashMap<String, Object>>() {}.getType());

                                    // This animates the card's change from hidden to visible.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                    binding.cardview.setVisibility(View.VISIBLE);
                                    binding.textview1.setText((CharSequence) subHashMap.get(decodeJsonKey("")));

                                    // The list is read with the same round trip, here into an
                                    // ArrayList of strings.
                                    ArrayList<String> subList = new Gson().fromJson(new Gson().toJson(subHashMap.get(decodeJsonKey(""))), new TypeToken<ArrayList<String>>() {}.getType());
                                    String[] result2 = subList.toArray(new String[0]);
                                    StringBuilder sb = new StringBuilder();
                                    // Each item is followed by the decoded separator. trim() then
                                    // strips whitespace from both ends of the joined text.
                                    for (String str : result2) sb.append(str).append(decodeJsonKey(""));
                                    binding.textview2.setText(sb.toString().trim());
                                } catch (JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                CommonUtils.loadingDialog.dismiss();
                            }

                            // 解码十六进制并经异或处理的字符串
                            public static String decodeJsonKey(String string) {
                                // This uses the same scheme as stringDecrypt but with a fixed key
                                // of 44 and a first-byte mask of 0x32. For example, a raw first
                                // byte of 0x10 decodes to 0x22.
                                try {
                                    int length = string.length() / 2;
                                    char[] charArray = string.toCharArray();
                                    byte[] bytes = new byte[length];
                                    for (int i = 0; i < length; i++) {
                                        int index = i * 2;
                                        bytes[i] = (byte) (("".indexOf(charArray[index]) << 4) | "".indexOf(charArray[index + 1]));
                                    }
                                    byte xorSeed = (byte) 44;
                                    byte xorBytes = (byte) (bytes[0] ^ 0x32);
                                    bytes[0] = xorBytes;
                                    for (int i = 1; i < length; i++) {
                                        xorBytes = (byte) (xorBytes ^ bytes[i] ^ xorSeed);
                                        bytes[i] = xorBytes;
                                    }
                                    return new String(bytes, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }
                        });
                    }
                }
                // Returning true consumes the search action even when the field was empty, so the
                // default editor handling does not run.
                return true;
            }
            // Other editor actions are left to the default handling.
            return false;
        });
        // Tapping the end icon replaces the field's content with the clipboard text.
        binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(CommonUtils.getClipboardText(context)));
    }
}
