/*
 * Builds the music home screen: three tab pages (song list, a second list and all playlists) in a
 * ViewPager2, a search dialog that sends its text to the song list page, and a bottom sheet that
 * asks for a missing permission. It connects to the music service at start. The song list fragment
 * is kept in a field so the search dialog can reach it; the static lists are shared process-wide.
 * Static handlers take the screen or sheet as an argument and carry out the clicks and results for
 * it.
 */
package com.fenvolin.music.activity;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.ClickDispatchListener;
import com.google.android.material.search.ToolClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.MusicTwoFragment;
import com.fenvolin.music.fragment.PlayListAllFragment;
import com.fenvolin.music.notification.MusicServiceConnection;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMusicBinding;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.databinding.DialogPermissionBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.listener.TaggedDispatcher;
import permission.PermissionRequest;
import permission.PermissionUtils;

/**
 * Music home: song list, recommended playlists and playlist tags in tabs. The lists hand the
 * tapped song's list to the music service through MusicServiceConnection.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /**
     * Static, so one list serves the whole process and outlives any single screen instance.
     */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();
    /**
     * Static like playList, kept across screen recreation.
     */
    public static ArrayList<MediaBrowserCompat.MediaItem> mediaItemList = new ArrayList<>();
    /**
     * Kept so the search dialog can call SearchSong on the very page shown in tab 0.
     */
    public MusicListFragment musicListFragment;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark icons are used for every uiMode value except exactly 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 64));
        binding.ctl.setSubtitle(stringDecrypt("", 64));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        musicListFragment = new MusicListFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(musicListFragment);
        fragments.add(new MusicTwoFragment());
        fragments.add(new PlayListAllFragment());
        // A limit equal to the page count keeps all three pages alive instead of recreating them
        // when swiped away, so the song list page keeps its state between searches.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this, fragments));
        // Attached after the adapter is set, since the mediator builds its tabs from the adapter's
        // pages.
        new TabLayoutMediator(binding.tab, binding.viewPager, new androidx.activity.result.ScreenCallbackDispatcher(7, this)).attach();
        // Opens on the second page (index 1) without animation rather than the song list.
        binding.viewPager.setCurrentItem(1, false);
        binding.fab.setOnClickListener(new ClickDispatchListener(2, this));
        // Connects through the shared connection singleton, so every screen reaches the same
        // service connection.
        MusicServiceConnection.getInstance().connect(this, new MusicActivity$1());
        // The sheet appears only when the permission check fails; with the permission granted the
        // screen starts without it.
        if (!PermissionUtils.checkPermissions(context, Collections.singletonList(stringDecrypt("", 64)))) {
            showPermissionSheet();
        }
    }

    // Asks for the permission the music notification needs.
    private void showPermissionSheet() {
        // The sheet's title, subtitle and both button labels are filled from decoded constants
        // before it is shown.
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        DialogPermissionBinding sheetBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        sheet.setContentView(sheetBinding.getRoot());
        sheetBinding.title.setText(stringDecrypt("", 64));
        sheetBinding.subTitle.setText(stringDecrypt("", 64));
        sheetBinding.button1.setText(stringDecrypt("", 64));
        sheetBinding.button2.setText(stringDecrypt("", 64));
        sheetBinding.button1.setOnClickListener(new ToolClickListener(1, sheet));
        // The second button starts a permission request for the same permission checked at start;
        // its result goes to a dispatcher holding this screen and the sheet.
        sheetBinding.button2.setOnClickListener(v -> new PermissionRequest(context).addPermission(stringDecrypt("", 64))
                .setCallback(new TaggedDispatcher(2, this, sheet)::onResult));
        sheet.show();
    }

    /**
     * Exposes the binding to code outside the activity.
     */
    public ActivityMusicBinding getBinding() {
        return binding;
    }

    public static void setTabTitle(MusicActivity activity, TabLayout.Tab tab, int position) {
        // The position indexes a three-entry array built on each call, in the same order as the
        // three pages added in initActivity; a fourth page would need a fourth entry.
        tab.setText(new String[]{stringDecrypt("", 64), stringDecrypt("", 64), stringDecrypt("", 64)}[position]);
    }

    // The search button: the typed words are searched in the song list tab.
    public static void handleClick(MusicActivity activity, View view) {
        DialogEditBinding editBinding = DialogEditBinding.inflate(LayoutInflater.from(activity.context));
        // Both buttons get null listeners here; the positive one gets its real listener once the
        // dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                .setTitle(stringDecrypt("", 64))
                .setView(editBinding.getRoot())
                .setPositiveButton(stringDecrypt("", 64), null)
                .setNegativeButton(stringDecrypt("", 64), null)
                .create();
        // Setting the listener after show replaces the automatic dismiss, so an empty entry keeps
        // the dialog open; getButton returns a button only once the dialog is showing.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Empty input shows an error under the field and keeps the dialog open.
            if (TextUtils.isEmpty(editBinding.textInputEditText.getText())) {
                editBinding.textInputLayout.setError(stringDecrypt("", 64));
                editBinding.textInputLayout.setErrorEnabled(true);
                return;
            }
            dialog.dismiss();
            // Switches to the song list page first so the results are visible where they load.
            activity.binding.viewPager.setCurrentItem(0);
            activity.musicListFragment.SearchSong(String.valueOf(editBinding.textInputEditText.getText()));
        }));
        dialog.show();
    }

    public static void handleSheetClick(BottomSheetDialog sheet, View view) {
        // Only closes the sheet; the permission stays ungranted.
        sheet.dismiss();
    }

    public static void handleResult(MusicActivity activity, BottomSheetDialog sheet, ArrayList list, boolean all) {
        // The sheet closes only when every permission was granted; otherwise a short toast shows
        // and the sheet stays open for another try.
        if (all) {
            sheet.dismiss();
        } else {
            Toast.makeText(activity.context, stringDecrypt("", 64), Toast.LENGTH_SHORT).show();
        }
    }

    // Hex-decodes the input, then undoes the chained XOR with the given key.
    public static String stringDecrypt(String data, int key1) {
        try {
            // Two input characters make one byte, so an odd final character is dropped.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int j = n * 2;
                // The first character's position in the lookup alphabet gives the high four bits,
                // the second's the low four.
                int k = ("").indexOf(chars[j]) << 4;
                bytes[n] = (byte) (k | ("").indexOf(chars[j + 1]));
            }
            // The byte key is 0x36 XOR key1; for key1 64 that is 0x76.
            byte decryKey = (byte) (0x36 ^ key1);
            bytes[0] = (byte) (0x64 ^ bytes[0]);
            for (int m = 1; m < len; m++) {
                // Each byte is undone with the key and the previous restored byte, so one wrong
                // byte spoils all bytes after it.
                bytes[m] = (byte) (bytes[m - 1] ^ decryKey ^ bytes[m]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is logged and an empty string returned instead of an exception.
        return "";
    }
}
