/*
 * Lets the user compose a scrolling LED message and preview it in a full-screen view. initActivity
 * styles the bars and toolbar, seeds the marquee view with the default colors and the
 * slider-derived size and speed, and wires the listeners. Typing updates the marquee live, the two
 * swatch buttons open color pickers that write back into the textColor and backColor fields, and
 * slider changes are applied when the finger lifts. The preview button checks for text, then packs
 * the text, both colors and both raw slider values into an Intent for LedShowActivity.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLedBinding;
import com.fenvolin.tools.utils.RHelper;
import com.fenvolin.tools.widget.ColorPickerDialog;
import com.google.android.material.slider.Slider;

public class LedActivity extends BaseActivity<ActivityLedBinding> {
    /**
     * Current text color as an ARGB int; it seeds the text picker, is replaced on selection and is
     * sent with the preview.
     */
    private int textColor = Color.WHITE;
    /**
     * Current background color, used the same way by the background picker and the preview.
     */
    private int backColor = Color.BLACK;

    /**
     * Reads the input two characters at a time, giving length/2 bytes (a 7-character input yields
     * 3 and drops the last character), then unchains the bytes with XOR and decodes them with the
     * charset named by the final string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int hexSize = data.length() / 2;
            char[] hexChars = data.toCharArray();
            byte[] hexByte = new byte[hexSize];
            for (int i = 0; i < hexSize; i++) {
                int hexIndex = i * 2;
                // The lookup position of the first character of the pair forms the high nibble and
                // that of the second forms the low nibble.
                hexByte[i] = (byte) (("".indexOf(hexChars[hexIndex]) << 4) | "".indexOf(hexChars[hexIndex + 1]));
            }
            // chained XOR over the decoded bytes
            byte mask = (byte) (key ^ 74);
            // The first byte is XORed only with the fixed 81, while each later byte also depends
            // on the output before it.
            byte c = (byte) (hexByte[0] ^ 81);
            hexByte[0] = c;
            for (int i = 1; i < hexSize; i++) {
                // For key 37 the mask is 37 ^ 74 = 111, so each output equals the previous output
                // ^ this byte ^ 111, and the loop must run front to back.
                c = (byte) (c ^ hexByte[i] ^ mask);
                hexByte[i] = c;
            }
            return new String(hexByte, "");
        } catch (Exception e) {
            // Any exception is printed and turned into an empty string, so callers never see a
            // throw.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 点击颜色选择器,出现选择钳
     */
    public static void onSelectTextColorClicked(LedActivity activity, View v) {
        // The picker starts from the current text color instead of a fixed default.
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.allowPresets = false;
        builder.color = activity.textColor;
        builder.showAlphaSlider = true;
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                //设置文字颜色为选择的颜色
                setTextColor(activity, color);
                // Repaints the swatch so it matches the new choice.
                activity.binding.textColor.setBackgroundColor(color);
                // Reads back through the getter the field set two lines above.
                activity.binding.mv.setTextColor(getTextColor(activity));
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        // Shown through the support fragment manager, so the dialog is a fragment owned by this
        // activity.
        dialog.show(activity.getSupportFragmentManager(), stringDecrypt("", 37));
    }

    /**
     * 点击颜色选择器,出现选择钳
     */
    public static void onSelectBackColorClicked(LedActivity activity, View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogType = 0;
        builder.allowPresets = false;
        // The picker starts from the current background color.
        builder.color = activity.backColor;
        builder.showAlphaSlider = true;
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                //设置背景颜色为选择的颜色
                setBackColor(activity, color);
                activity.binding.backColor.setBackgroundColor(color);
                // Only the marquee background changes, and the text color stays as it is.
                activity.binding.mv.setBackgroundColor(getBackColor(activity));
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), stringDecrypt("", 37));
    }

    /**
     * Static accessors take the activity explicitly and touch only that instance's fields.
     */
    public static int getBackColor(LedActivity activity) {
        return activity.backColor;
    }

    public static void setBackColor(LedActivity activity, int backColor) {
        activity.backColor = backColor;
    }

    public static void setTextColor(LedActivity activity, int textColor) {
        activity.textColor = textColor;
    }

    public static int getTextColor(LedActivity activity) {
        return activity.textColor;
    }

    public static void onNavigateBackClicked(LedActivity activity, View v) {
        // Hands the toolbar's navigation tap to the normal back handling.
        activity.onBackPressed();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The bars become transparent and titleBar pads the toolbar so it does not sit under the
        // status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // dark bar icons unless the configuration is in night mode (uiMode 33)
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 37));
        binding.ctl.setSubtitle(stringDecrypt("", 37));
        binding.toolbar.setNavigationOnClickListener(v -> onNavigateBackClicked(this, v));

        RHelper.frame(binding.linear, 10);

        // The initial content is set before any typing, and the first watcher replaces it from
        // then on.
        binding.mv.setContent(stringDecrypt("", 37));
        binding.mv.setTextColor(textColor);
        // The marquee gets half the slider value through a right shift, so a slider at 60 gives
        // size 30.
        binding.mv.setTextSize(((int) binding.seekbar1.getValue()) >> 1);
        binding.mv.setTextSpeed(binding.seekbar2.getValue());

        binding.mv.setBackgroundColor(backColor);
        // Copies the whole field into the marquee after every edit, so the on-screen sample
        // follows the input.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.mv.setContent(s.toString());
            }
        });
        binding.selectColor1.setOnClickListener(v -> onSelectTextColorClicked(this, v));
        binding.selectColor2.setOnClickListener(v -> onSelectBackColorClicked(this, v));
        // Both labels show only the integer part, so 42.7 is shown as "42".
        binding.seekbar1.setLabelFormatter(value -> formatSliderLabel(value));
        binding.seekbar2.setLabelFormatter(value -> formatSliderLabelAlt(value));
        //文字大小
        binding.seekbar1.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Applied only when the finger lifts, not while dragging, and halved as at
                // startup.
                binding.mv.setTextSize(((int) binding.seekbar1.getValue()) >> 1);
            }
        });
        //滑动速度
        binding.seekbar2.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                binding.mv.setTextSpeed(binding.seekbar2.getValue());
            }
        });
        // Clears the error set by onPreviewClicked as soon as the user edits the text again.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.button.setOnClickListener(v -> onPreviewClicked(this, v));

    }

    public static String formatSliderLabel(float value) {
        return String.valueOf((int) value);
    }

    public static void onPreviewClicked(LedActivity activity, View v) {
        //预览
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            activity.binding.textInputLayout.setError(stringDecrypt("", 37));
            activity.binding.textInputLayout.setErrorEnabled(true);
        } else {
            // Each extra's key comes from stringDecrypt, and the values are read back by
            // LedShowActivity.
            Intent intent = new Intent(activity.context, LedShowActivity.class);
            intent.putExtra(stringDecrypt("", 37), String.valueOf(activity.binding.textInputEditText.getText()));
            intent.putExtra(stringDecrypt("", 37), activity.backColor);
            intent.putExtra(stringDecrypt("", 37), activity.textColor);
            // The slider values are truncated to int and sent as they are, without the halving the
            // local marquee gets.
            intent.putExtra(stringDecrypt("", 37), ((int) activity.binding.seekbar2.getValue()));
            intent.putExtra(stringDecrypt("", 37), ((int) activity.binding.seekbar1.getValue()));
            activity.startActivity(intent);
        }
    }

    public static String formatSliderLabelAlt(float value) {
        return String.valueOf((int) value);
    }
}
