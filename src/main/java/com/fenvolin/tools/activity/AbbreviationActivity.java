/*
 * Builds a search screen under a collapsing toolbar. When the keyboard's search action fires with
 * non-empty text, the text is posted as a form request. The reply is parsed as JSON, and each
 * string in one of its fields becomes a tile in a two-column staggered grid. Tapping a tile copies
 * its string to the clipboard. The fields map and listmap are shared between the request callback,
 * which fills them, and the adapter's click listener, which reads listmap by position.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.fenvolin.tools.adapter.AbbreviationAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityAbbreviationBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.FormRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding> {
    
    /**
     * A new map is assigned for each result string, so after a search this holds only the last row
     * added to listmap.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows that back the adapter, each a one-key map holding one returned string; it is cleared at
     * the start of every successful reply.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    
    /**
     * Used by the toolbar's navigation icon, so that icon behaves like the system back action.
     */
    private void navigateBack(View view) {
        onBackPressed();
    }
    
    // Decodes an obfuscated string literal
    public static String stringDecrypt(String src, int key) {
        try {
            byte[] ret;
            int len = src.length() / 2;
            char[] ch = src.toCharArray();
            ret = new byte[len];
            for (int i = 0; i < len; ++i) {
                ret[i] = (byte)("".indexOf(ch[2 * i]) <<4 | "".indexOf(ch[2 * i + 1]));
            }
            byte prev = (byte) (key ^ 0x29);
            ret[0] ^= 0x2d;
            for (int i = 1; i < len; ++i) {
                ret[i] ^= ret[i - 1] ^ prev;
            }
            return new String(ret, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes an obfuscated string literal used by the search result handling
    private static String stringDecrypt(String src) {
        try {
            byte[] ret;
            int len = src.length() / 2;
            char[] ch = src.toCharArray();
            ret = new byte[len];
            for (int i = 0; i < len; ++i) {
                ret[i] = (byte) ("".indexOf(ch[2*i]) <<4 | "".indexOf(ch[2 * i + 1]));
            }
            byte prev = 117;
            ret[0] = (byte) (ret[0] ^ 0x56);
            for (int i = 1; i < len; ++i) {
                ret[i] ^= ret[i - 1] ^ prev;
            }
            return new String(ret, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The dark status-bar and navigation-bar icons depend on the same uiMode test, and init()
        // applies all the settings made before it.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // 33 is night mode with the normal UI type
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 1));
        binding.ctl.setSubtitle(stringDecrypt("", 1));
        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v));
        // Gives the result grid rounded corners with radius 10.
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // A very large cache keeps almost every tile view alive rather than rebinding it while
        // scrolling.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int param1, int param2, int param3) {
                
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int param1, int param2, int param3) {
                // Any edit hides the empty-input error shown by the search handler.
                binding.textInputLayout.setErrorEnabled(false);
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                
            }
        });
        // Only the search action is consumed (returns true); other editor actions return false, so
        // default handling still runs.
        binding.textInputEditText .setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                    // The request is sent only when this check returns false; otherwise the search
                    // action does nothing, not even show the loading dialog.
                    if (!CommonUtils.isNamedInterfaceUp()) {
                        // Both onSuccess and onFailure dismiss this dialog.
                        CommonUtils.showLoadingDialog(context);
                        var request = new FormRequest();
                        request.url = stringDecrypt("", 1);
                        request.addParam(stringDecrypt("", 1), String.valueOf(binding.textInputEditText.getText()));
                        request.post().setCallback(new ResultCallback(2) {
                            @Override
                            public void onSuccess(Object result) {
                                String _result = (String) result;
                                CommonUtils.loadingDialog.dismiss();
                                // Clearing first keeps rows from an earlier search out of the new
                                // grid.
                                map.clear();
                                listmap.clear();
                                try {
                                    // Drops the first and last character of the body before
                                    // parsing as an object; for example, a body of the form [
                                    // {...} ] is reduced to the inner {...}.
                                    HashMap<String, Object> resultMap = new Gson().fromJson(_result.substring((int)(1), (int)(_result.length() - 1)), new AbbreviationActivity$2$1().getType());
                                    // Gson yields a generic value for an Object field, so the
                                    // value is re-serialised and parsed again as a list of
                                    // strings.
                                    ArrayList<String> Json = new Gson().fromJson(new Gson().toJson(resultMap.get(stringDecrypt(""))), new AbbreviationActivity$2$2().getType());
                                    // Each returned string becomes its own one-key row, in reply
                                    // order.
                                    for (String asd : Json.toArray(new String[0])) {
                                        map = new HashMap<>();
                                        map.put(stringDecrypt(""), asd);
                                        listmap.add(map);
                                    }
                                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                                    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                    AbbreviationAdapter abbreviationAdapter = new AbbreviationAdapter(listmap);
                                    // The click listener looks the row up in listmap by position,
                                    // so listmap must not change while this adapter is shown.
                                    abbreviationAdapter.setOnItemClickListener((view, _position, item) -> CommonUtils.copyToClipboard(context, listmap.get(_position).get(stringDecrypt("")).toString()));
                                    binding.rv.setAdapter(abbreviationAdapter);
                                } catch (com.google.gson.JsonSyntaxException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
    
                            @Override
                            public void onFailure(Exception e){
                                // On failure only the dialog is closed, and the previous results
                                // stay on screen.
                                CommonUtils.loadingDialog.dismiss();
                            }
                        });
                    }
                } else {
                    // Empty input shows an error instead of searching, and the action is still
                    // reported as handled.
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError(stringDecrypt("", 1));
                }
                return true;
            } else {
                return false;
            }
        });
    }
}
