/*
 * Sets up the home screen: a ViewPager2 of three fragment pages, switched only by a bottom bar
 * that is kept in step with a navigation drawer. A remote task config is fetched and handled in a
 * callback; when a file named in that config exists in app storage, a fourth page and bottom item
 * are added, and the parsed map stays in the static task field for later checks. Working
 * directories on external storage are created once a permission is held, and the user is asked for
 * it otherwise. A config-driven notice dialog may open links, and drawer settings store an option
 * and restart the screen.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ApkShareTask;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.R;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityHomeBinding;
import com.fenvolin.tools.fragment.HomeOneFragment;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.fragment.HomeTwoFragment;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import http.HttpRequest2;
import permission.PermissionRequest;
import permission.PermissionUtils;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    /**
     * Page fragments in display order; the list index equals the ViewPager2 position the bottom
     * menu handler uses, and the task response may append a fourth.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Parsed task config shared statically; it is an empty map until the request succeeds, so
     * earlier lookups of its key give null.
     */
    public static HashMap<String, Object> task = new HashMap<>();

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {

        // immersionbar
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        // 33 is the night-yes flag (0x20) combined with the normal type (0x01); any other uiMode
        // value gets dark status bar text and dark navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // ImmersionBar applies the settings above only when init is called, so this must come
        // last.
        immersionBar.init();
        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());
        // viewPager
        LanZouViewPager2Adapter viewPagerAdapter = new LanZouViewPager2Adapter(((FragmentActivity) context), fragments);
        // The limit is the list size at this moment, three, so every initial page stays alive when
        // switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(viewPagerAdapter);
        // Swiping is off, so pages change only through setCurrentItem in the menu handlers.
        binding.viewPager.setUserInputEnabled(false);
        // bottom navigation view
        binding.bottomNavigationView.setOnItemSelectedListener(this::onBottomItemSelected);
        // load the task config and add its tab when the task file exists
        HttpRequest2 request = new HttpRequest2();
        // The response is handled in the callback below, so the drawer, permission and dialog
        // setup that follows does not depend on it.
        request.url = stringDecrypt("", 89);
        request.execute().enqueue(new ResultCallback(2) {
            @Override
            public final void onError(Exception e) {
            }

            @Override
            public final void onResult(Object o) {
                String result = (String) o;
                Gson gson = new Gson();
                try {
                    // The response is unpacked one level at a time: each nested value is turned
                    // back into JSON with toJson and re-read as its own HashMap, because Gson
                    // gives nested objects as generic maps.
                    HashMap<String, Object> indexDataMap = gson.fromJson(result, new OuterMapTypeToken().getType());
                    HashMap<String, Object> indexMap1 = gson.fromJson(gson.toJson(indexDataMap.get(decodeString(""))), new InnerMapTypeToken().getType());
                    HashMap<String, Object> indexMap2 = gson.fromJson(gson.toJson(indexMap1.get(decodeString(""))), new DetailMapTypeToken().getType());
                    // The innermost value is read through String.valueOf, so this level is
                    // expected to hold the task map as a JSON string rather than as a nested
                    // object.
                    task = gson.fromJson(String.valueOf(indexMap2.get(decodeString(""))), new TaskMapTypeToken().getType());
                    // The fourth page is added only when a file named by a task map value exists
                    // under the app's private files directory; onBottomItemSelected repeats the
                    // same check.
                    if (FileUtils.isFile2(context.getFilesDir() + decodeString("") + task.get(decodeString("")))) {
                        fragments.add(new HomeThreeFragment());
                        if (binding.viewPager.getAdapter() != null) {
                            // Position 3 is where the appended fragment sits after the three
                            // initial ones.
                            Objects.requireNonNull(binding.viewPager.getAdapter()).notifyItemInserted(3);
                        }
                        // This fixed id matches the extra case in onBottomItemSelected, which
                        // routes it to page 3.
                        binding.bottomNavigationView.getMenu().add(Menu.NONE, 1602965165, Menu.NONE, decodeString("")).setIcon(R.drawable.home_three_sel);

                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Uses the same character-pair and chained-XOR decoding as stringDecrypt, but with
            // fixed constants: the first byte is XORed with 0x35 and the chain key is 58 instead
            // of a value derived from an argument.
            public static String decodeString(String strs) {
                final String enStr = "";
                try {
                    byte[] tblySourceA = new byte[strs.length() / 2];
                    char[] strChar = strs.toCharArray();
                    for (int i = 0; i < tblySourceA.length; i++) {
                        // Each character pair gives one byte: the first character's position in
                        // the alphabet string is the high nibble and the second's is the low
                        // nibble; the integer halving above drops an odd trailing character.
                        tblySourceA[i] = (byte) ((enStr.indexOf(strChar[i * 2]) << 4) | (enStr.indexOf(strChar[i * 2 + 1])));
                    }
                    byte key = (byte) 58;
                    tblySourceA[0] = (byte) (tblySourceA[0] ^ 0x35);
                    for (int i = 1; i < tblySourceA.length; i++) {
                        tblySourceA[i] = (byte) (tblySourceA[i] ^ tblySourceA[i - 1] ^ key);
                    }
                    return new String(tblySourceA, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        // drawer
        binding.drawerRoot.setCheckedItem(R.id.nav_news);
        binding.drawerRoot.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        // Creating the directories needs the permission; without it the prompt is shown, and
        // onPermissionResult creates the same four directories once the permission is granted.
        if (checkPermission()) {
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
        } else {
            getPermission();
        }


        // confirmDialog
        if (!(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(stringDecrypt("", 89))) || !(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(getVersionName(context)))) {
            AlertDialog.Builder confirmDialog = new MaterialAlertDialogBuilder(context).setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89)))).setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))
                    .setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))), null).setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))), null).setNeutralButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))), null);
            AlertDialog dialog = confirmDialog.create();
            // Listeners are attached only after the dialog is shown, because getButton returns
            // null before then; they replace the builder's null listeners, so clicks do not close
            // the dialog by themselves.
            dialog.setOnShowListener(dialogInterface -> onDialogShowButtons(dialog, dialogInterface));
            dialog.show();
            // Whether back or an outside touch can dismiss the notice depends on a config entry
            // matching a fixed value.
            dialog.setCancelable(!(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))).equals(stringDecrypt("", 89))));
        }

    }

    /**
     * Builds the permission prompt with placeholder button listeners; onDialogShow attaches the
     * real ones so the positive button starts the request.
     */
    private void getPermission() {
        AlertDialog.Builder permissionDialog = new MaterialAlertDialogBuilder(context)

                .setPositiveButton(stringDecrypt("", 89), null)
                .setNegativeButton(stringDecrypt("", 89), null);
        AlertDialog dialog1 = permissionDialog.create();
        dialog1.setTitle(stringDecrypt("", 89));
        dialog1.setMessage(stringDecrypt("", 89));
        dialog1.setOnShowListener(dialogInterface -> onDialogShow(dialog1, dialogInterface));
        dialog1.show();
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails; callers compare the
     * result with config values.
     */
    private String getVersionName(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    /**
     * Checks one permission through PermissionUtils and returns true only when it is held.
     */
    private boolean checkPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 89));
        return PermissionUtils.hasPermissions(this, permissions);
    }

    public ActivityHomeBinding getBinding() {
        return binding;
    }

    /**
     * Returns the activity's own list object rather than a copy.
     */
    public static ArrayList getFragments(HomeActivity homeActivity) {
        return homeActivity.fragments;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back closes this activity and all activities below it in the task; super is not called,
        // so the default back handling does not run.
        finishAffinity();
    }

    /**
     * Closes the prompt first, then starts the runtime request; the result goes to
     * onPermissionResult with the requested list and the all-granted flag.
     */
    private void onPermissionDialogClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        // request permission
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.setTitle(stringDecrypt("", 89));
        permissionRequest.requestPermissions((permissions, all) -> onPermissionResult(permissions, all));
    }

    public static void onDialogDismiss(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public void onDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(v -> onPermissionDialogClick(dialog, v));
        negativeButton.setOnClickListener(v -> onDialogDismiss(dialog, v));
    }

    public void onDialogShowButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // Each button is hidden when the config entry for its label is empty, so the notice can
        // show one, two or three actions.
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
            positiveButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
            negativeButton.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))))) {
            neutralButton.setVisibility(View.GONE);
        }
        // These listeners replace the close-on-click default, so the dialog stays open after a
        // link opens and closes only when opening it throws.
        positiveButton.setOnClickListener(v -> openConfigUrl(dialog, v));
        negativeButton.setOnClickListener(v -> openConfigUrlSecond(dialog, v));
        neutralButton.setOnClickListener(v -> openConfigUrlThird(dialog, v));
    }

    public void onPermissionResult(List<String> requestList, boolean permission) {
        // When the permission is granted, a toast is shown and the same directories as in
        // initActivity are created; a refusal only shows a toast.
        if (permission) {
            Toast.makeText(context, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();

            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 89) + getString(R.string.forum) + stringDecrypt("", 89));

        } else {
            Toast.makeText(context, stringDecrypt("", 89), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public boolean onBottomItemSelected(MenuItem item) {
        // Each case moves the pager and checks the matching drawer entry so both menus show the
        // same page; returning true lets the bottom bar mark the item as selected.
        switch (item.getItemId()) {
            case R.id.menu_one:
                binding.viewPager.setCurrentItem(0);
                binding.drawerRoot.setCheckedItem(R.id.nav_news);
                return true;
            case R.id.menu_two:
                binding.viewPager.setCurrentItem(1);
                binding.drawerRoot.setCheckedItem(R.id.nav_favorite);
                return true;
            case R.id.menu_three:
                binding.viewPager.setCurrentItem(2);
                binding.drawerRoot.setCheckedItem(R.id.nav_tools);
                return true;
            case 1602965165:
                // The task file is checked again at selection time; if it is missing, a dialog is
                // shown instead of the page, and false keeps the previous item selected.
                if (FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 89) + task.get(stringDecrypt("", 89)))) {
                    binding.viewPager.setCurrentItem(3);
                    return true;
                } else {
                    CommonUtils.showTaskDialog(context);
                    return false;
                }

            default:
                return false;
        }
    }

    public boolean onDrawerItemSelected(MenuItem item) {
        // About opens the in-app browser with an extra and returns false, so the drawer's checked
        // entry does not move to it.
        if (item.getItemId() == R.id.nav_about) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 89), stringDecrypt("", 89));
            startActivity(intent);
        } else {
            if (item.getItemId() == R.id.nav_news) {
                // Setting the bottom item runs onBottomItemSelected through the bar's listener,
                // which switches the page and sets the drawer check.
                binding.bottomNavigationView.setSelectedItemId(R.id.menu_one);
                return true;
            }
            if (item.getItemId() == R.id.nav_favorite) {
                binding.bottomNavigationView.setSelectedItemId(R.id.menu_two);
                return true;
            }
            if (item.getItemId() == R.id.nav_tools) {
                binding.bottomNavigationView.setSelectedItemId(R.id.menu_three);
                return true;
            }
            if (item.getItemId() == R.id.nav_settings) {
                // Six option labels; the saved index chooses the preselected one and is 0 on first
                // use.
                CharSequence[] items = {stringDecrypt("", 89), stringDecrypt("", 89), stringDecrypt("", 89), stringDecrypt("", 89), stringDecrypt("", 89), stringDecrypt("", 89)};
                AlertDialog.Builder settingsDialog = new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(stringDecrypt("", 89), (dialogInterface, which) -> onSingleChoiceConfirm(items, dialogInterface, which))
                        .setNegativeButton(stringDecrypt("", 89), null)
                        .setSingleChoiceItems(items, getSharedPreferences(stringDecrypt("", 89), MODE_PRIVATE).getInt(stringDecrypt("", 89), 0), null);
                AlertDialog dialog = settingsDialog.create();
                dialog.setTitle(stringDecrypt("", 89));
                dialog.show();

            } else if (item.getItemId() == R.id.nav_share) {
                // Sharing runs on a new thread so ApkShareTask's work stays off the UI thread.
                new Thread(new ApkShareTask(10, context)).start();
            } else if (item.getItemId() == R.id.nav_check) {
                CommonUtils.showConfirmDialog(context, stringDecrypt("", 89), String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            } else if (item.getItemId() == R.id.nav_donate) {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra(stringDecrypt("", 89), stringDecrypt("", 89));
                startActivity(intent);
            }
            // Actions other than page switches return false, so the drawer highlight stays on the
            // current page.
            return false;
        }
        return false;

    }

    /**
     * The which argument is the button id, not a list index, so the choice is read from the list
     * view's checked position; nothing is saved when nothing is checked.
     */
    public void onSingleChoiceConfirm(CharSequence[] items, DialogInterface dialogInterface, int which) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        int i = dialog.getListView().getCheckedItemPosition();
        if (i != ListView.INVALID_POSITION) {
            // Both the chosen label and its index are stored; the index is what the settings
            // dialog preselects when it opens again.
            getSharedPreferences(stringDecrypt("", 89), MODE_PRIVATE).edit().putString(stringDecrypt("", 89), String.valueOf(items[dialog.getListView().getCheckedItemPosition()])).apply();
            getSharedPreferences(stringDecrypt("", 89), MODE_PRIVATE).edit().putInt(stringDecrypt("", 89), dialog.getListView().getCheckedItemPosition()).apply();
            // From API 31 recreate is used; older versions save state into a bundle, finish, and
            // launch MainActivity with a fade, falling back to recreate if that throws or the uid
            // is not an application uid.
            if (Build.VERSION.SDK_INT >= 31) {
                recreate();
            } else {
                if (Process.isApplicationUid(Process.myUid())) {
                    try {
                        Bundle bundle = new Bundle();
                        onSaveInstanceState(bundle);
                        finish();
                        // The bundle is passed as the options argument of startActivity.
                        startActivity(new Intent(context, MainActivity.class), bundle);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Throwable ignored) {
                        recreate();
                    }
                } else {
                    recreate();
                }
            }
        }
    }

    /**
     * Opens a config-supplied link with the configured intent action; if that throws, for example
     * when no app handles the intent, the error is logged and the dialog closes.
     */
    private void openConfigUrl(AlertDialog dialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            Uri content_url = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Does the same as openConfigUrl, using the config entry for the negative button.
     */
    public void openConfigUrlSecond(AlertDialog dialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            Uri content_url = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Does the same as openConfigUrl, using the config entry for the neutral button.
     */
    private void openConfigUrlThird(AlertDialog dialog, View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 89));
            Uri content_url = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 89))));
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Turns character pairs into bytes through the alphabet in enStr, then reverses a chained XOR:
     * the first byte is XORed with 0x77, and each later byte with the decoded byte before it and a
     * key built from ints; any error is logged and gives an empty string.
     */
    public static String stringDecrypt(String strs, int ints) {
        final String enStr = "";
        try {
            byte[] tblySourceA = new byte[strs.length() / 2];
            char[] strChar = strs.toCharArray();
            for (int i = 0; i < tblySourceA.length; i++) {
                tblySourceA[i] = (byte) ((enStr.indexOf(strChar[i * 2]) << 4) | (enStr.indexOf(strChar[i * 2 + 1])));
            }
            // With ints 89 the key is 0x25 ^ 0x59 = 0x7C, and every call in this class passes 89.
            byte key = (byte) (0x25 ^ ints);
            tblySourceA[0] = (byte) (tblySourceA[0] ^ 0x77);
            for (int i = 1; i < tblySourceA.length; i++) {
                // The array is updated in place, so tblySourceA[i - 1] is already decoded here;
                // each output byte depends on all the bytes before it, and the loop must run front
                // to back.
                tblySourceA[i] = (byte) (tblySourceA[i] ^ tblySourceA[i - 1] ^ key);
            }
            return new String(tblySourceA, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
