/*
 * Form where the user enters a message, picks text and background colors in color-picker dialogs
 * and sets a size with a slider, then opens WordBoardShowActivity to display it. The two color
 * fields hold the current choices: each picker starts from the stored value and writes a confirmed
 * color back to the field and to the swatch view beside it. The floating button checks the text,
 * packs the text, both colors and the slider value as an int into the launch Intent and starts the
 * display screen. The floating button's bottom margin follows the system window insets.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityWordBoardBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.ColorPickerDialog;


public class WordBoardActivity extends BaseActivity<ActivityWordBoardBinding> {

    /**
     * Current text color as ARGB, opaque white at start; it seeds the text picker and is sent to
     * the display screen.
     */
    private int textColor = 0xFFFFFFFF;
    /**
     * Current background color, opaque black at start.
     */
    private int backColor = 0xFF000000;

    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // uiMode 33 is normal UI type in night mode; every other mode gets dark bar icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 26));
        binding.ctl.setSubtitle(stringDecrypt("", 26));
        binding.toolbar.setNavigationOnClickListener((v) -> handleNavigationClick(v));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // Insets are routed to applyFabInsets each time they are applied, keeping the button clear
        // of the navigation bar.
        com.google.android.material.internal.AppViewUtils.doOnApplyWindowInsets(binding.fab, (v, windowInsetsCompat, relativePadding) -> applyFabInsets(v, windowInsetsCompat, relativePadding));
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Editing clears the error shown after an empty submission.
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.selectColor1.setOnClickListener((v) -> pickTextColor(v));
        binding.selectColor2.setOnClickListener((v) -> pickBackColor(v));
        // The value label shows the slider value truncated to an integer.
        binding.seekbar1.setLabelFormatter(value -> formatSliderLabel(value));
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                Slider s = (Slider) slider;
            }
            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                Slider s = (Slider) slider;
            }
        });

        binding.fab.setOnClickListener((v) -> handlePreviewClick(v));
    }
    public void pickTextColor(View view) {
        ColorPickerDialog.ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        // The picker opens on the current textColor with the alpha slider off and a preview shown.
        builder.dialogType = 0;
        builder.showAlphaSlider = false;
        builder.color = textColor;
        builder.showColorPreview = true;
        ColorPickerDialog dialog = builder.build();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                textColor = color;
                binding.textColor.setBackgroundColor(color);
            }
            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 26));
    }
    public void pickBackColor(View view) {
        // Mirror of pickTextColor for the background, seeded from and written back to backColor
        // and its swatch.
        ColorPickerDialog.ColorPickerBuilder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.showAlphaSlider = false;
        builder.color = backColor;
        builder.showColorPreview = true;
        ColorPickerDialog dialog = builder.build();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                backColor = color;
                binding.backColor.setBackgroundColor(color);
            }
            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 26));
    }
    public void handleNavigationClick(View view) {
        onBackPressed();
    }
    /**
     * Each side gets a 20dp margin and the bottom adds the system window bottom inset; at 3x
     * density 20dp is 60px, so a 48px navigation bar gives a 108px bottom margin. The insets are
     * returned unchanged so other views still receive them.
     */
    public WindowInsetsCompat applyFabInsets(View v, WindowInsetsCompat windowInsetsCompat, com.google.android.material.internal.AppViewUtils.InitialPadding relativePadding) {
        ((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins((int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context), windowInsetsCompat.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.AppViewUtils.dpToPx(20, context));
        return windowInsetsCompat;
    }
    public static String formatSliderLabel(float x) {
        // The cast truncates toward zero, so 23.7 is shown as 23.
        return String.valueOf((int) x);
    }
    public void handlePreviewClick(View view) {
        // An empty message only shows the input error and opens nothing.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 26));
            binding.textInputLayout.setErrorEnabled(true);
        } else {
            // The extra keys are decoded at runtime and must match the names WordBoardShowActivity
            // reads; the slider value is sent truncated to int.
            Intent intent = new Intent(context, WordBoardShowActivity.class);
            intent.putExtra(stringDecrypt("", 26), String.valueOf(binding.textInputEditText.getText()));
            intent.putExtra(stringDecrypt("", 26), backColor);
            intent.putExtra(stringDecrypt("", 26), textColor);
            intent.putExtra(stringDecrypt("", 26), (int) binding.seekbar1.getValue());
            startActivity(intent);
        }
    }


    // Decodes a hex-encoded string with a chained XOR key.
    public static String stringDecrypt(String code, int shou) {
        // Pairs of input characters become bytes as in the other screens; the first byte is XORed
        // with 0x43 and each later byte with the previous decoded byte and key shou ^ 0x1a.
        // Callers pass 26 (0x1a), so the key is 0 and each byte is XORed only with its
        // predecessor. Exceptions are printed and yield an empty string.
        try {
            byte[] codeByte = new byte[code.length() / 2];
            int length = codeByte.length;
            char[] charCode = code.toCharArray();
            for (int i = 0; i < length; i++) {
                codeByte[i] = (byte) ((("".indexOf(charCode[i * 2]) << 4) | "".indexOf(charCode[(i * 2) + 1])));
            }
            byte b = (byte) (shou ^ 0x1a);
            byte previous = (byte) (codeByte[0] ^ 0x43);
            codeByte[0] = previous;
            for (int i = 1; i < length; i++) {
                previous = (byte) (previous ^ codeByte[i] ^ b);
                codeByte[i] = previous;
            }
            return new String(codeByte, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
