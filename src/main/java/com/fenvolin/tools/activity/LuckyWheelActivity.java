/*
 * Shows a lucky wheel whose sector names are read from SharedPreferences, split on a separator and
 * handed to the rotating pan. The floating button opens an edit dialog that checks the text, saves
 * it back to the same preference and refreshes the pan. The go button animates the pan's angle
 * from where it is now to a random end angle snapped to a sector. Each title, key, separator and
 * message is produced at runtime by stringDecrypt.
 */
package com.fenvolin.tools.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLuckyWheelBinding;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.LuckPanLayout;
import com.fenvolin.tools.widget.PanAnimatorListener;
import com.fenvolin.tools.widget.PanUpdateListener;
import com.fenvolin.tools.widget.RotatePan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class LuckyWheelActivity extends BaseActivity<ActivityLuckyWheelBinding> {
    /**
     * Holds the current sector names; it is replaced, not changed in place, both at start-up and
     * after a save, and each new list is passed to the pan.
     */
    private ArrayList<String> list = new ArrayList<>();


    @SuppressLint({"ResourceAsColor", "RestrictedApi"})
    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is night mode on a normal device
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 96));
        binding.toolbar.setSubtitle(stringDecrypt("", 96));
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar just before this line installs the toolbar, so requireNonNull only
        // throws if that failed.
        ActionBar Action = getSupportActionBar();
        Objects.requireNonNull(Action).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::closeActivity);
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // Insets for the floating button are handled by applyWindowInsets so it stays above the
        // system bars.
        com.google.android.material.internal.AppViewUtils.doOnApplyWindowInsets(binding.fab, this::applyWindowInsets);
        // The end-of-spin callback is a no-op, so nothing happens when the wheel stops.
        binding.luckPanLayout.setAnimationEndListener(LuckyWheelActivity::ignoreValue);
        binding.fab.setOnClickListener(this::showEditDialog);
        // The stored string, or the default when none is saved, is split into names; Arrays.asList
        // gives a fixed-size list, so it is copied into an ArrayList.
        list = new ArrayList<>(Arrays.asList(getSharedPreferences(stringDecrypt("", 96), 0).getString(stringDecrypt("", 96), stringDecrypt("", 96)).split(stringDecrypt("", 96))));
        binding.rotatePan.setNames(list);
        binding.go.setOnClickListener(this::spinWheel);
    }

    private void spinWheel(View view) {
        LuckPanLayout luckPanLayout = binding.luckPanLayout;
        RotatePan pan = luckPanLayout.rotatePan;
        // Spin 4 to 15 full turns plus a random angle, then snap the end angle to a sector
        int turns = (int) (Math.random() * 12.0) + 4;
        int extraAngle = (int) (Math.random() * 360.0);
        // extraAngle / 360 is always 0 in integer division, so the duration is turns * 500 ms,
        // from 2000 to 7500 ms.
        long duration = (extraAngle / 360 + turns) * 500L;
        int startAngle = pan.currentAngle;
        int endAngle = turns * 360 + extraAngle + startAngle;
        // Example: start 30, turns 5, extra 100 gives end 1930; 1930 % 360 = 130, and with a
        // sector angle of 60, 130 % 60 = 10, so the target is 1920 plus sectorOffset. A
        // sectorAngle of zero would make the modulo throw ArithmeticException.
        ValueAnimator animator = ValueAnimator.ofInt(startAngle, endAngle - endAngle % 360 % pan.sectorAngle + pan.sectorOffset);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new PanUpdateListener(pan));
        animator.addListener(new PanAnimatorListener(pan));
        animator.start();
        // Both settings are applied as the animator starts.
        luckPanLayout.setDelayTime(100);
        luckPanLayout.setStartBtnEnable(false);
    }

    public void showEditDialog(View view) {
        DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
        // Null button listeners are replaced in setupDialogButtons once the dialog is shown,
        // because the default listeners would close it even when the input is empty.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 96), null).setNegativeButton(stringDecrypt("", 96), null).create();
        alertDialog.setTitle(stringDecrypt("", 96));
        alertDialog.setMessage(stringDecrypt("", 96));
        alertDialog.setView(binding.getRoot());
        binding.textInputLayout.setHint(stringDecrypt("", 96));
        binding.textInputEditText.setText(getSharedPreferences(stringDecrypt("", 96), 0).getString(stringDecrypt("", 96), stringDecrypt("", 96)));
        binding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears any error left by a failed save.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog's buttons only exist after show, so they are wired in the show listener.
        alertDialog.setOnShowListener(dialogInterface -> setupDialogButtons(alertDialog, binding, dialogInterface));
        alertDialog.show();
    }

    /**
     * On empty text it shows an error and keeps the dialog open; otherwise it closes, splits the
     * text with the same separator used at start-up and stores the raw text, so a later load gives
     * the same names. The parameter binding is the dialog's; this.binding is the activity's.
     */
    public void saveNames(DialogEditBinding binding, AlertDialog alertDialog, View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 96));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            alertDialog.dismiss();
            list = new ArrayList<>(Arrays.asList(String.valueOf(binding.textInputEditText.getText()).split(stringDecrypt("", 96))));
            this.binding.rotatePan.setNames(list);
            SharedPreferences.Editor edit = getSharedPreferences(stringDecrypt("", 96), 0).edit();
            // apply writes to disk in the background, while the in-memory preference changes at
            // once.
            edit.putString(stringDecrypt("", 96), String.valueOf(binding.textInputEditText.getText())).apply();
        }
    }

    /**
     * The positive button runs validation and the negative button only dismisses.
     */
    public void setupDialogButtons(AlertDialog alertDialog, DialogEditBinding binding, DialogInterface dialogInterface) {
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(v -> saveNames(binding, alertDialog, v));
        button2.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Example: a bottom inset of 48 px on a 2x density screen gives a bottom margin of 48 + 40 =
     * 88 px, while the other three sides stay at 20 dp.
     */
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.AppViewUtils.InitialPadding relativePadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), windowInsetsCompat.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context));
        return windowInsetsCompat;
    }


    private void closeActivity(View view) {
        finish();
    }


    /**
     * Decrypts the given input string using a simple XOR-based decryption algorithm.
     * The decryption process involves converting the input string to a byte array,
     * and then performing a series of bitwise XOR operations on the bytes.
     */
    public static String stringDecrypt(String input, int i) {
        // Each pair of characters becomes one byte from the two alphabet positions, high part
        // first. Any odd last character is ignored.
        try {
            // Calculate the length of the decoded input in bytes
            int length = input.length() / 2;

            // Convert the input string to a character array
            char[] chars = input.toCharArray();

            // Convert the character array to a byte array
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }

            // Initialize the key for the decryption algorithm
            byte key = (byte) (i ^ 0x5a);

            // XOR the first byte with a fixed value
            bytes[0] = (byte) (0x70 ^ bytes[0]);

            // Perform a series of bitwise XOR operations on the bytes
            for (int index = 1; index < length; index++) {
                // Perform a bitwise XOR operation on the current byte with the previous byte,
                // and then with the key
                bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
            }

            // Convert the modified byte array back to a string
            return new String(bytes, "");

        } catch (Exception e) {
            // Any failure, including the charset lookup, falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Matches the end listener's int callback and ignores the value.
     */
    private static void ignoreValue(int i) {
    }
}
