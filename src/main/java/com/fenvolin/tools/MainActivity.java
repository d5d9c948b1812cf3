/*
 * Runs the main screen. Three fragments sit in a ViewPager2 that only bottom navigation and the
 * drawer can move, and those two keep each other's selection in step. initActivity sets up the
 * bars, the toolbar and drawer toggle, and the pager. It also loads a saved list from shared
 * preferences, requests a subtitle, and creates storage folders or asks for permission first. It
 * shows a config dialog from FirstActivity.config and enqueues the task request handled by
 * MainActivity$2. Static task, list and cgw_token are shared with that callback and other classes;
 * several menu paths build a file path from task. Literal text comes from stringDecrypt with key
 * 16.
 */
package com.fenvolin.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.MovieSearchActivity;
import com.fenvolin.tools.activity.SearchToolActivity;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMainBinding;
import com.fenvolin.tools.databinding.DialogPermissionBinding;
import com.fenvolin.tools.fragment.HomeOne1Fragment;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.fragment.HomeTwoFragment;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.crypto.FeedUtil;
import http.HttpRequest2;
import permission.PermissionRequest;
import permission.PermissionUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Order matters: the index of each fragment is the pager position that navigation selects (0,
     * 1, 2).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced as a whole by MainActivity$2 when the task request succeeds. It stays empty until
     * then, so file paths built from it contain "null".
     */
    public static HashMap<String, Object> task = new HashMap<>();
    /**
     * Filled from shared preferences in initActivity.
     */
    public static ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Set by MainActivity$2 from the task reply.
     */
    public static String cgw_token;

    /**
     * Null until onCreateOptionsMenu runs; onResume checks for that and MainActivity$2 relies on
     * its catch.
     */
    private MenuItem hideMenuItem;

    /**
     * Exposes the inherited binding to other classes.
     */
    public ActivityMainBinding getBinding() {
        return binding;
    }

    // Lets the task request callback toggle the toolbar menu item
    public static MenuItem getHideMenuItem(MainActivity activity) {
        // Returns null if the options menu has not been inflated yet.
        return activity.hideMenuItem;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes every activity below this
        // one in the task.
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // The found item is cached so onResume and the task callback can change its visibility
        // later.
        hideMenuItem = menu.findItem(2131231066);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.downloadFile) {
            this.startActivity(new Intent(this.context, DownloadActivity.class));
        }
        if (id == 2131231443) {
            // The search target depends on the page: pages 0 and 1 open SearchToolActivity, page 2
            // opens MovieSearchActivity, and page 3 opens nothing.
            if (binding.viewPager.getCurrentItem() == 0 || binding.viewPager.getCurrentItem() == 1) {
                this.startActivity(new Intent(this.context, SearchToolActivity.class));
            }
            if (binding.viewPager.getCurrentItem() == 2) {
                this.startActivity(new Intent(this.context, MovieSearchActivity.class));
            }
        }
        if (id == 2131231066) {
            // The task dialog opens only while the file named by the task entry does not exist.
            if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 16) + task.get(stringDecrypt("", 16)))) {
                CommonUtils.showTaskDialog(this.context);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the menu exists, which avoids a NullPointerException on the first resume.
        if (hideMenuItem != null) {
            if (FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 16) + task.get(stringDecrypt("", 16)))) {
                if (binding.viewPager.getAdapter() != null)
                    binding.viewPager.getAdapter().getItemCount();
                // Inside the branch the file exists, so this normally hides the item again after
                // returning to the screen.
                hideMenuItem.setVisible(
                        !FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 16) + task.get(stringDecrypt("", 16)))
                );
            }
        }
    }

    @SuppressLint({"ResourceAsColor", "RestrictedApi", "ResourceType", "NonConstantResourceId"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar and navigation icons are used whenever uiMode is anything other than
        // exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // Throws if the theme provides no action bar, since the drawer toggle needs one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                binding.drawer,
                binding.toolbar,
                R.string.app_name,
                R.string.app_name
        );
        binding.drawer.addDrawerListener(toggle);
        // syncState runs after the listener is added so the toggle icon matches the drawer's
        // current open state.
        toggle.syncState();
        Gson gSon = new Gson();
        // If no value is stored, the decoded default string is parsed instead; either way, list is
        // replaced.
        list = gSon.fromJson(context.getSharedPreferences(stringDecrypt("", 16), 0)
                .getString(stringDecrypt("", 16), stringDecrypt("", 16)
                ), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        fragments = new ArrayList<>();
        fragments.add(new HomeOne1Fragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());
        LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter(((FragmentActivity) context), fragments);
        // A limit equal to the fragment count (3) keeps every page alive when switching.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through onBottomItemSelected.
        binding.viewPager.setUserInputEnabled(false);
        binding.bottomNavigationView.setOnItemSelectedListener(this::onBottomItemSelected);
        View actionView = binding.drawerRoot
                .getMenu()
                .findItem(2131230827)
                .getActionView();
        // Fails fast if the drawer item has no action view; its switch then starts from the saved
        // flag, true when unset.
        Objects.requireNonNull(actionView);
        ((MaterialSwitch) actionView.findViewById(R.id.menu_item_music_notification_switch))
                .setChecked(getSharedPreferences(stringDecrypt("", 16), 0)
                        .getBoolean(stringDecrypt("", 16), true)
                );
        // Marks the first drawer item to match pager page 0, which is shown first.
        binding.drawerRoot.setCheckedItem(2131231332);
        binding.drawerRoot.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        HttpRequest2 httpRequest = new HttpRequest2();
        httpRequest.url = stringDecrypt("", 16);
        // On success the response body becomes the toolbar subtitle; on failure a decoded prefix
        // plus the app name is used.
        httpRequest.execute().enqueue(new ResultCallback(2) {
            @Override
            public final void onSuccess(Object result) {
                String resultString = (String) result;
                binding.ctl.setSubtitle(resultString);
            }

            @Override
            public final void onError(Exception e) {
                SubtitleCollapsingToolbarLayout ctl = binding.ctl;
                StringBuilder builder = new StringBuilder();
                String prefix;
                // Inline-decoded 12-byte prefix placed before the app name
                try {
                    // Decodes 12 bytes from 24 hex characters. The first byte is unmasked with
                    // 0x76, and each later byte is chained through last with 27.
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[12];
                    for (int i = 0; i < 12; i++) {
                        int p1 = i * 2;
                        int i1 = "".indexOf(chars[p1]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[p1 + 1]) | i1);
                    }
                    byte b = (byte) 27;
                    byte last = (byte) (bytes[0] ^ 0x76);
                    bytes[0] = last;
                    for (int i = 1; i < 12; i++) {
                        last = (byte) (last ^ bytes[i] ^ b);
                        bytes[i] = last;
                    }
                    prefix = new String(bytes, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A decoding failure leaves only the app name in the subtitle.
                    prefix = "";
                }
                ctl.setSubtitle(builder.append(prefix).append(MainActivity.this.getString(R.string.app_name)).toString());
            }
        });

        // Folders are created now only if the permission is already held; otherwise
        // onPermissionCallback creates the same four after a grant.
        if (checkPermission()) {
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
        } else {
            getPermission();
        }
        // The dialog appears when either config entry differs from its expected value.
        // getVersionName may return null, which never equals a string.
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))).equals(stringDecrypt("", 16))
                || !String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))).equals(getVersionName(this.context))) {
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))))
                    .setMessage(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))))
                    .setPositiveButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))), null)
                    .setNegativeButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))), null)
                    .setNeutralButton(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))), null)
                    .create();
            // Button visibility and clicks must be set in the show listener, because AlertDialog
            // creates its buttons only when shown.
            alertDialog.setOnShowListener(dialogInterface -> onDialogShow(alertDialog, dialogInterface));
            alertDialog.show();
            // This is applied after show; it decides whether back or an outside touch can close
            // the dialog.
            alertDialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))).equals(stringDecrypt("", 16)));
        }
        HttpRequest2 httpRequest2 = new HttpRequest2();
        try {
            // An encoding failure is rethrown unchecked, which aborts initActivity before the task
            // request is sent.
            httpRequest2.url = FeedUtil.decryptHexStringInline(stringDecrypt("", 16), stringDecrypt("", 16), stringDecrypt("", 16));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // The header value is the device's default WebView user agent.
        httpRequest2.addHeader(stringDecrypt("", 16), WebSettings.getDefaultUserAgent(context));
        // MainActivity$2 stores the reply in task and may show a dialog or change hideMenuItem.
        httpRequest2.execute().enqueue(new MainActivity$2(this));
    }

    private void getPermission() {
        // The window width is set after show, because the window's attributes are used once the
        // dialog is displayed.
        DialogPermissionBinding dialogBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(dialogBinding.getRoot())
                .create();
        dialog.show();
        WindowManager.LayoutParams localLayoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // Divides before multiplying. For example, 1080 px / 10 * 8 = 864 px, which is 80% of the
        // screen width.
        localLayoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialog.getWindow().setAttributes(localLayoutParams);
        dialogBinding.lottie.setAnimation(stringDecrypt("", 16));
        dialogBinding.title.setText(stringDecrypt("", 16));
        dialogBinding.subTitle.setText(stringDecrypt("", 16));
        dialogBinding.button1.setText(String.valueOf(stringDecrypt("", 16)));
        dialogBinding.button2.setText(String.valueOf(stringDecrypt("", 16)));
        dialogBinding.button1.setOnClickListener(v -> dialog.dismiss());
        // The first button only closes the dialog; the second builds the permission request that
        // reports to onPermissionCallback.
        dialogBinding.button2.setOnClickListener(v -> this.getPermission(dialog, v));
    }

    private boolean checkPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 16));
        // Checks a single decoded permission through PermissionUtils.
        return PermissionUtils.checkPermissions(this, permissions);
    }

    public void getPermission(AlertDialog dialog, View view) {
        PermissionRequest permissionRequest = new PermissionRequest(context);
        permissionRequest.addPermission(stringDecrypt("", 16));
        // The dialog is captured so the callback can close it after a grant.
        permissionRequest.setCallback((permissions, result) -> onPermissionCallback(dialog, permissions, result));
    }

    public void onPermissionCallback(AlertDialog dialog, List<String> permissions, boolean result) {
        // On a grant, the dialog closes and the four folders are created. On a refusal, only a
        // toast shows and the dialog stays open.
        if (result) {
            dialog.dismiss();
            Toast.makeText(context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
            FileUtils.mkdirsIfMissing(FileUtils.getExternalStoragePath() + stringDecrypt("", 16) + getString(R.string.app_name) + stringDecrypt("", 16));
        } else {
            Toast.makeText(context, stringDecrypt("", 16), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Items that open activities or dialogs return false so they do not become the checked drawer
     * item. Page items return true and forward to setSelectedItemId, which calls
     * onBottomItemSelected to move the pager.
     */
    public boolean onDrawerItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuPrivacyPolicy) {
            this.startActivity(new Intent(this.context, BrowserActivity.class)
                    .putExtra(stringDecrypt("", 16), stringDecrypt("", 16))
            );
            return false;
        }
        if (item.getItemId() == 2131231332) {
            binding.bottomNavigationView.setSelectedItemId(2131231443);
            return true;
        }
        if (item.getItemId() == 2131231688) {
            binding.bottomNavigationView.setSelectedItemId(2131231647);
            return true;
        }
        if (item.getItemId() == 2131231632) {
            binding.bottomNavigationView.setSelectedItemId(2131231537);
            return true;
        }
        if (id == R.id.menuGithub) {
            this.startActivity(new Intent(this.context, BrowserActivity.class)
                    .putExtra(stringDecrypt("", 16), stringDecrypt("", 16))
            );
            return false;
        }
        if (item.getItemId() == R.id.menu_check_update) {
            CommonUtils.showConfirmDialog(this.context, stringDecrypt("", 16), String.valueOf(FirstActivity.config.get(stringDecrypt("", 16)))
            );
            return false;
        }
        if (item.getItemId() == R.id.menu_app_info) {
            new Thread(new androidx.core.widget.ApkShareTask(10, this.context)).start();
            return false;
        }
        if (item.getItemId() == R.id.menu_night_mode) {
            // Six option labels; the chosen index is stored both as text and as an int.
            CharSequence[] checkedItems = new CharSequence[]{
                    stringDecrypt("", 16),
                    stringDecrypt("", 16),
                    stringDecrypt("", 16),
                    stringDecrypt("", 16),
                    stringDecrypt("", 16),
                    stringDecrypt("", 16)
            };
            AlertDialog dialog = new MaterialAlertDialogBuilder(this.context)
                    .setPositiveButton(stringDecrypt("", 16), (dialog1, which) -> {
                        ListView listView = ((AlertDialog) dialog1).getListView();
                        // With null item listeners, the choice is read only when the positive
                        // button is pressed; -1 means nothing was selected.
                        int position = listView.getCheckedItemPosition();
                        if (position != -1) {
                            getSharedPreferences(
                                    stringDecrypt("", 16),
                                    Context.MODE_PRIVATE
                            ).edit()
                                    .putString(
                                            stringDecrypt("", 16),
                                            String.valueOf(checkedItems[position])
                                    ).apply();
                            getSharedPreferences(
                                    stringDecrypt("", 16),
                                    Context.MODE_PRIVATE
                            ).edit()
                                    .putInt(
                                            stringDecrypt("", 16),
                                            position
                                    ).apply();
                            // Below API 31, for an app uid, the activity restarts with a fade
                            // instead of recreate(). If that throws, it falls back to recreate().
                            if (Build.VERSION.SDK_INT < 31 && Process.isApplicationUid(Process.myUid())) {
                                try {
                                    final Bundle bundle = new Bundle();
                                    onSaveInstanceState(bundle);
                                    finish();
                                    Intent intent = new Intent(this.context, MainActivity.class);
                                    startActivity(intent, bundle);
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    return;
                                } catch (Throwable ignored) {

                                }
                            }
                            recreate();
                        }
                    })
                    .setNegativeButton(stringDecrypt("", 16), null)
                    .setSingleChoiceItems(checkedItems, getSharedPreferences(
                            stringDecrypt("", 16),
                            Context.MODE_PRIVATE
                    ).getInt(
                            stringDecrypt("", 16),
                            0
                    ), null)
                    .create();
            dialog.setTitle(stringDecrypt("", 16));
            dialog.show();
            return false;
        }
        if (item.getItemId() == 2131230827) {
            // Flips the saved flag (treated as true when unset) and sets the drawer switch to the
            // new value. The activity then restarts the same way as the option dialog.
            if (getSharedPreferences(
                    stringDecrypt("", 16),
                    Context.MODE_PRIVATE
            ).getBoolean(
                    stringDecrypt("", 16),
                    true
            )) {
                getSharedPreferences(
                        stringDecrypt("", 16),
                        Context.MODE_PRIVATE
                ).edit().putBoolean(
                        stringDecrypt("", 16),
                        false
                ).apply();
                ((MaterialSwitch) Objects.requireNonNull(item.getActionView())
                        .findViewById(R.id.menu_item_music_notification_switch))
                        .setChecked(false);
            } else {
                getSharedPreferences(
                        stringDecrypt("", 16),
                        Context.MODE_PRIVATE
                ).edit().putBoolean(
                        stringDecrypt("", 16),
                        true
                ).apply();
                ((MaterialSwitch) Objects.requireNonNull(item.getActionView())
                        .findViewById(R.id.menu_item_music_notification_switch))
                        .setChecked(true);
            }
            if (Build.VERSION.SDK_INT < 31 && Process.isApplicationUid(Process.myUid())) {
                try {
                    final Bundle bundle = new Bundle();
                    onSaveInstanceState(bundle);
                    finish();
                    Intent intent = new Intent(this.context, MainActivity.class);
                    startActivity(intent, bundle);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return false;
                } catch (Throwable ignored) {

                }
            }
            recreate();
        }
        return false;
    }

    public boolean onBottomItemSelected(MenuItem item) {
        // Each page case also checks the matching drawer item, so the two menus stay in step.
        switch (item.getItemId()) {
            case 2131231647:
                binding.viewPager.setCurrentItem(1);
                binding.drawerRoot.setCheckedItem(2131231688);
                return true;
            case 1602965165:
                // Page 3 opens only when the task file exists. Otherwise the task dialog shows,
                // and false keeps the bottom item unselected.
                if (FileUtils.isFile2(
                        context.getFilesDir() +
                                stringDecrypt(
                                        "",
                                        16
                                ) +
                                task.get(stringDecrypt(
                                        "",
                                        16
                                ))
                )) {
                    binding.viewPager.setCurrentItem(3);
                    return true;
                } else {
                    CommonUtils.showTaskDialog(this.context);
                    return false;
                }
            case 2131231537:
                binding.viewPager.setCurrentItem(2);
                binding.drawerRoot.setCheckedItem(2131231632);
                return true;
            case 2131231443:
                binding.viewPager.setCurrentItem(0);
                binding.drawerRoot.setCheckedItem(2131231332);
                return true;
            default:
                // Unknown ids return false and leave the pager unchanged.
                return false;
        }
    }

    public void onDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // A button is hidden only when its config text is empty. A missing entry becomes "null",
        // which is not empty, so that button stays visible.
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))))) {
            button1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))))) {
            button2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16))))) {
            button3.setVisibility(View.GONE);
        }
        // Each button opens a different config entry; the dialog stays open after a successful
        // launch.
        button1.setOnClickListener(v -> launchConfigUrl(dialog, v));
        button2.setOnClickListener(v -> launchConfigUrlSecond(dialog, v));
        button3.setOnClickListener(v -> launchConfigUrlThird(dialog, v));
    }


    private void launchConfigUrl(AlertDialog alertDialog, View view) {
        // Builds an intent from a decoded action and a URI taken from config. If parsing or
        // launching fails, the dialog is dismissed.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 16));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
        }
    }

    /**
     * Same as launchConfigUrl, but reads the config entry for the negative button.
     */
    public void launchConfigUrlSecond(AlertDialog alertDialog, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 16));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
        }
    }

    /**
     * Same as launchConfigUrl, but reads the config entry for the neutral button.
     */
    public void launchConfigUrlThird(AlertDialog alertDialog, View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 16));
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 16)))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
        }
    }

    // Decodes a hex-encoded string whose bytes are chained with an XOR key derived from the second argument
    public static String stringDecrypt(String encryptedData, int key) {
        try {
            // Two characters encode one byte, with any odd trailing character ignored. Input
            // shorter than two characters throws below and returns an empty string.
            int len = encryptedData.length() / 2;

            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                int p2 = p1 + 1;
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p2]);
                bytes[i] = (byte) (i1 | i2);
            }

            // The chain mask comes from the key. With key 16, 0x10 ^ 0x38 = 0x28.
            byte b = (byte) (key ^ 0x38);

            // The first byte is unmasked with 3. For example, 0x41 becomes 0x42, and a next input
            // byte 0x30 becomes 0x42 ^ 0x30 ^ 0x28 = 0x5A.
            bytes[0] = (byte) (bytes[0] ^ 3);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ b);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails.
     */
    private String getVersionName(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
