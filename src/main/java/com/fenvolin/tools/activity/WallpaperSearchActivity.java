/*
 * Searches wallpapers by a typed keyword and shows the results in a grid that grows page by page.
 * Pressing the keyboard's search key checks the field and opens a two-item choice dialog.
 * onChoiceClick then sets vertical, resets ye to 0 and sends the first request, whose callback
 * (WallpaperSearchActivity$3 when vertical, $1 otherwise) replaces map and listmap and installs a
 * new adapter. Pulling up on the refresh layout runs loadMore, which raises ye by 30, fetches the
 * next page and appends it to listmap through listmap1. The static getters and setters let those
 * separate callback classes reach the private fields.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWallpaperSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallpaperSearchActivity extends BaseActivity<ActivityWallpaperSearchBinding> {
    /**
     * The latest parsed reply; each parsing step replaces it, ending at the nested object that
     * holds the item list.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Every item shown in the grid: a new search replaces it, and each loadMore page is appended
     * to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the page fetched by the last loadMore, kept to work out where the inserted range
     * starts.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Offset sent in the request URL: 0 for a new search, then 30, 60 and so on, one step per
     * loadMore.
     */
    private int ye = 0;
    /**
     * Chooses both the callback and the column count; loadMore reads it so that later pages go
     * through the matching parsing branch.
     */
    private boolean vertical;

    {
        // Starts true, matching the dialog's preselected first item.
        vertical = true;
    }

    /**
     * Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from {@code k2}.
     */
    public static String stringDecrypt(String psw, int k2) {
        try {
            int len = psw.length() / 2;
            char[] hexs = psw.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int n = "".indexOf(hexs[i * 2]) << 4;
                bytes[i] = (byte) ("".indexOf(hexs[i * 2 + 1]) | n);
            }
            // The chain key comes from k2: with k2 = 118, k = 0x76 ^ 0x46 = 0x30, which is 48.
            byte k = (byte) (k2 ^ 0x46);
            // The first byte is XORed with 0x6e alone, and each later byte with the previous
            // decoded byte and k, so each output byte depends on every byte before it.
            byte c = (byte) (bytes[0] ^ 0x6e);
            bytes[0] = c;
            for (int i = 1; i < len; i++) {
                c = (byte) (c ^ bytes[i] ^ k);
                bytes[i] = c;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as an input under two characters leaving no bytes[0], prints the
            // trace and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static accessors for the callback classes, which cannot reach these private fields directly;
     * the setters replace the whole reference.
     */
    public static ArrayList getListmap1(WallpaperSearchActivity activity) {
        return activity.listmap1;
    }

    public static ArrayList getListmap(WallpaperSearchActivity activity) {
        return activity.listmap;
    }

    public static HashMap getMap(WallpaperSearchActivity activity) {
        return activity.map;
    }

    public static void setListmap1(WallpaperSearchActivity activity, ArrayList listmap1) {
        activity.listmap1 = listmap1;
    }

    public static void setMap(WallpaperSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    public static void setListmap(WallpaperSearchActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL; any other value, including night
        // mode with another type bit, gets dark status-bar text and dark navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // Each text on this screen comes from stringDecrypt with k2 = 118.
        binding.ctl.setTitle(stringDecrypt("", 118));
        binding.ctl.setSubtitle(stringDecrypt("", 118));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        CommonUtils.setOutlineRadius(binding.rv, 10);
        // Keeps up to 9999 off-screen item views, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(9999);

        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error set by an empty search.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText.setOnEditorActionListener(((v, actionId, event) -> onEditorAction(v, actionId, event)));

        // A pull-up on the refresh layout fetches the next page of the current search.
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }

    /**
     * Returns true only for the search action, which consumes it; other actions fall through to
     * default handling. TextUtils.isEmpty rejects only zero length, so a field of spaces still
     * opens the dialog.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError(stringDecrypt("", 118));
            } else {
                // Index 0 and index 1 map to vertical true and false in onChoiceClick;
                // setSingleChoiceItems preselects index 0.
                final CharSequence[] items = {stringDecrypt("", 118), stringDecrypt("", 118)};
                // Only the positive button starts a search; the negative button has no listener
                // and just closes the dialog.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 118), (dialogInterface, which) -> onChoiceClick(dialogInterface, which))
                        .setNegativeButton(stringDecrypt("", 118), null)
                        .setSingleChoiceItems(items, 0, null)
                        .create();
                dialog.setTitle(stringDecrypt("", 118));
                dialog.show();
            }
            return true;
        }
        return false;
    }

    public void onChoiceClick(DialogInterface dialogInterface, int which) {
        // INVALID_POSITION means nothing is checked, and then no request is made.
        int choice = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (choice != AdapterView.INVALID_POSITION) {
            // Only positions 0 and 1 change vertical; any other position keeps the last choice.
            if (choice == 0) {
                vertical = true;
            }
            if (choice == 1) {
                vertical = false;
            }
            if (vertical) {
                // When this check returns true, no request is sent and ye and the loading dialog
                // stay untouched.
                if (CommonUtils.isNamedInterfaceUp()) {
                    return;
                }
                CommonUtils.showLoadingDialog(context);
                // Restarts paging, so the first page is requested at offset 0 and later pages
                // count up from there.
                ye = 0;
                HttpRequest2 request = new HttpRequest2();
                // The URL joins three decoded pieces with the typed keyword and ye between them,
                // here always with ye = 0.
                request.url = stringDecrypt("", 118) + binding.textInputEditText.getText() + stringDecrypt("", 118) + ye + stringDecrypt("", 118);
                // Vertical results go to the three-column callback; the other branch uses the
                // two-column WallpaperSearchActivity$1.
                request.build().enqueue(new WallpaperSearchActivity$3(this));
            } else {
                if (CommonUtils.isNamedInterfaceUp()) {
                    return;
                }
                CommonUtils.showLoadingDialog(context);
                ye = 0;
                HttpRequest2 request = new HttpRequest2();
                request.url = stringDecrypt("", 118) + binding.textInputEditText.getText() + stringDecrypt("", 118) + ye + stringDecrypt("", 118);
                request.build().enqueue(new WallpaperSearchActivity$1(this));
            }
        }
    }

    public void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Shows no loading dialog; the refresh layout's footer shows progress, and each callback ends
     * it with finishLoadMore.
     */
    public void loadMore(RefreshLayout refreshLayout) {
        if (vertical) {
            if (CommonUtils.isNamedInterfaceUp()) {
                return;
            }
            // Advanced before sending, so after the first page at 0 the requests ask for 30, then
            // 60.
            ye += 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 118) + binding.textInputEditText.getText() + stringDecrypt("", 118) + ye + stringDecrypt("", 118);
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String json = (String) o;
                    // Ends the footer before parsing, so it stops even if the reply cannot be
                    // read.
                    binding.srl.finishLoadMore(true);
                    try {
                        // Same three passes as the first-page callback, but the item list goes to
                        // listmap1 instead of replacing listmap.
                        map = new Gson().fromJson(json, new WallpaperSearchActivity$4$1().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallpaperSearchActivity$4$2().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallpaperSearchActivity$4$3().getType());
                        // Appending leaves earlier pages in place, so existing adapter positions
                        // stay valid.
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The inserted range starts at the old size: with 30 items shown and 30
                        // new ones, listmap.size() is 60, so the start is 60 - 30 = 30 and the
                        // count is 30. With no adapter set yet, requireNonNull throws a
                        // NullPointerException, which the catch handles.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // Uses its own constants, k = 90 and 0x5d for the first byte, instead of the
                // activity's.
                public String decryptString(String s) {
                    try {
                        int len = s.length() / 2;
                        char[] hexs = s.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int n = "".indexOf(hexs[i * 2]) << 4;
                            bytes[i] = (byte) ("".indexOf(hexs[i * 2 + 1]) | n);
                        }
                        byte k = (byte) 90;
                        byte c = (byte) (bytes[0] ^ 0x5d);
                        bytes[0] = c;
                        for (int i = 1; i < len; i++) {
                            c = (byte) (c ^ bytes[i] ^ k);
                            bytes[i] = c;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Ends the footer with success false.
                    binding.srl.finishLoadMore(false);
                }
            });
        } else {
            if (CommonUtils.isNamedInterfaceUp()) {
                return;
            }
            ye += 30;
            HttpRequest2 request = new HttpRequest2();
            request.url = stringDecrypt("", 118) + binding.textInputEditText.getText() + stringDecrypt("", 118) + ye + stringDecrypt("", 118);
            // Same flow as the vertical branch, but with the WallpaperSearchActivity$5 type
            // tokens.
            request.build().enqueue(new ResultCallback(2) {
                @Override
                public void onSuccess(Object o) {
                    String json = (String) o;
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new Gson().fromJson(json, new WallpaperSearchActivity$5$1().getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallpaperSearchActivity$5$2().getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new WallpaperSearchActivity$5$3().getType());
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // The constants here are k = 2 and 0x4c for the first byte.
                public String decryptString(String s) {
                    try {
                        int len = s.length() / 2;
                        char[] hexs = s.toCharArray();
                        byte[] bytes = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int n = "".indexOf(hexs[i * 2]) << 4;
                            bytes[i] = (byte) ("".indexOf(hexs[i * 2 + 1]) | n);
                        }
                        byte k = (byte) 2;
                        byte c = (byte) (bytes[0] ^ 0x4c);
                        bytes[0] = c;
                        for (int i = 1; i < len; i++) {
                            c = (byte) (c ^ bytes[i] ^ k);
                            bytes[i] = c;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Ends the footer with success false.
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }
}
