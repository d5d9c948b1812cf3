/*
 * Shows one tab per saved folder link, each backed by an AppListFragment, and adds links through a
 * dialog. The links live in private SharedPreferences as a JSON list of strings. initActivity
 * builds the fragments in the same order as the links, so both lists stay index-aligned for the
 * tab titles. Adding a link appends to both lists, saves the whole list and notifies the pager.
 * The static methods take the activity as a parameter and are called from dispatcher objects that
 * hold it.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ClickDispatchListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.ActivityClickListener;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLanzouBinding;
import com.fenvolin.tools.databinding.DialogAddLanzouBinding;
import com.fenvolin.tools.fragment.AppListFragment;

import java.util.ArrayList;

import app.dispatch.ListenerAdapter;

/**
 * The file-sharing folders the user added: one file list (AppListFragment) per saved link, in
 * tabs; the button adds a link.
 */
public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
    /**
     * Parallel to fragments: the tab at position n shows links.get(n) and hosts fragments.get(n).
     */
    private ArrayList<String> links = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private SharedPreferences preferences;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL (0x20 | 0x01). Only that exact
        // value turns the dark status and navigation icons off.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 36));
        binding.ctl.setSubtitle(stringDecrypt("", 36));
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(17, this));
        binding.fab.setOnClickListener(new ClickDispatchListener(13, this));
        preferences = getSharedPreferences("lanzou", MODE_PRIVATE);
        // A missing entry defaults to an empty JSON array. Gson can still return null for some
        // stored text, so links is replaced only when the result is non-null.
        ArrayList<String> saved = new Gson().fromJson(preferences.getString("links", "[]"), TypeToken.getParameterized(ArrayList.class, String.class).getType());
        if (saved != null) {
            links = saved;
        }
        for (String link : links) {
            fragments.add(new AppListFragment(link));
        }
        binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this, fragments));
        new TabLayoutMediator(binding.tab, binding.viewPager, new ListenerAdapter(15, this)).attach();
    }

    public static void setupTab(LanzouActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.links.get(position));
    }

    public static void onLanzouClick(LanzouActivity activity, View view) {
        activity.onBackPressed();
    }

    // The button: a dialog to add a folder link.
    public static void handleClick(LanzouActivity activity, View view) {
        DialogAddLanzouBinding addBinding = DialogAddLanzouBinding.inflate(LayoutInflater.from(activity.context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setTitle(stringDecrypt("", 36))
                .setView(addBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 36), null)
                .setNegativeButton(stringDecrypt("", 36), null)
                .create();
        // The buttons were created with null listeners and are wired only after show. That lets
        // the positive button keep the dialog open when validation fails.
        dialog.setOnShowListener(new DialogButtonSetupListener(activity, dialog, addBinding, 1));
        dialog.show();
    }

    public static void setupLanzouDialog(LanzouActivity activity, AlertDialog dialog, DialogAddLanzouBinding addBinding, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(activity, addBinding, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogCloseButtonListener(dialog, 1));
    }

    public static void handleLanzouConfirm(LanzouActivity activity, DialogAddLanzouBinding addBinding, AlertDialog dialog, View view) {
        // Surrounding spaces are trimmed before the empty check, so a field holding only spaces is
        // rejected with the error.
        String link = String.valueOf(addBinding.textInputEditText.getText()).trim();
        if (TextUtils.isEmpty(link)) {
            addBinding.textInputLayout.setError(stringDecrypt("", 36));
            addBinding.textInputLayout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        activity.links.add(link);
        // The whole list is written back as JSON with apply(). A link added twice becomes a second
        // entry and a second tab.
        activity.preferences.edit().putString("links", new Gson().toJson(activity.links)).apply();
        activity.fragments.add(new AppListFragment(link));
        // Example: with two links already saved, the new fragment is at index 2, so insertion is
        // reported at 2 and tab 2 is selected.
        activity.binding.viewPager.getAdapter().notifyItemInserted(activity.fragments.size() - 1);
        activity.binding.viewPager.setCurrentItem(activity.fragments.size() - 1);
    }

    public static void onCancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Each output byte takes two input characters, and an odd trailing character is
            // ignored. Empty input makes bytes[0] below throw, so the method returns an empty
            // result.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            // Each later byte is XORed with the already-decoded byte before it and the key-derived
            // mask, so decoding must run left to right.
            for (int m = 1; m < len; m++) {
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
