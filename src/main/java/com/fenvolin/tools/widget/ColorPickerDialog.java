/*
 * Builds its whole layout in code in onCreateDialog from a builder's options: the picker, a preset
 * row and a shade row (each in its own horizontal scroll), and a preview panel. The field color is
 * the current choice; picker drags and panel taps update it, and Select reports it along with
 * dialogId. presetsShown decides whether the picker or the rows are visible. onStart rewires the
 * neutral button so it toggles that view instead of closing the dialog, and every dismissal is
 * reported to the listener too.
 */
package com.fenvolin.tools.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvolin.tools.activity.SwitchDialogClickListener;
import com.fenvolin.tools.hide.chiguawang.ClickDispatcher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.R;

/**
 * Colour chooser built from the colour-picker library's views: a free picker (with an optional
 * alpha slider and preview) or a row of preset colours with their shades. Select reports the
 * colour to the listener.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerView.OnColorChangedListener {

    /** Options of the dialog; create() and build() make it. */
    public static class ColorPickerBuilder {
        public int color = Color.BLACK;
        /**
         * Type 1 opens on the presets; any other value opens on the free picker.
         */
        public int dialogType = 1;
        /**
         * Passed back with every listener call, so one listener can tell dialogs apart.
         */
        public int dialogId;
        public boolean showAlphaSlider;
        public boolean allowPresets = true;
        public boolean showColorShades = true;
        public boolean showColorPreview;

        public ColorPickerDialog create() {
            ColorPickerDialog dialog = new ColorPickerDialog();
            // The builder is kept by reference, not copied, so changing it after create still
            // changes the dialog; only the colour is copied.
            dialog.options = this;
            dialog.color = color;
            return dialog;
        }

        public ColorPickerDialog build() {
            return create();
        }
    }

    public static class Builder extends ColorPickerBuilder {
    }

    private ColorPickerBuilder options = new ColorPickerBuilder();
    private ColorPickerDialogListener listener;
    private int color = Color.BLACK;
    private boolean presetsShown;
    private ColorPickerView picker;
    private ColorPanelView preview;
    private LinearLayout presets, shades;

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setColorPickerDialogListener(ColorPickerDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        picker = new ColorPickerView(requireContext());
        picker.setAlphaSliderVisible(options.showAlphaSlider);
        // false leaves the listener unnotified; a notify here would reach onColorChanged before
        // preview exists.
        picker.setColor(color, false);
        picker.setOnColorChangedListener(this);
        root.addView(picker);
        presets = row(root);
        for (int preset : com.jaredrummler.android.colorpicker.ColorPickerDialog.MATERIAL_COLORS) {
            presets.addView(panel(preset, true));
        }
        // The shade row starts empty and is filled by the first preset tap.
        shades = row(root);
        preview = new ColorPanelView(requireContext());
        preview.setColor(color);
        preview.setVisibility(options.showColorPreview ? View.VISIBLE : View.GONE);
        // The preview is twice the padding high, 32 dp; for example, at density 2 the padding is
        // 32 px and the preview 64 px.
        root.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, pad * 2);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
                .setView(root)
                .setPositiveButton(R.string.cpv_select, new SwitchDialogClickListener(3, this));
        if (options.allowPresets) {
            // A null listener would let a tap close the dialog, which is why onStart replaces it.
            builder.setNeutralButton(R.string.cpv_custom, null);
        }
        // Must come after the picker and both rows are built, because it sets their visibility.
        showPresets(options.dialogType == 1);
        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so its buttons exist only after this call.
        super.onStart();
        View neutral = ((AlertDialog) requireDialog()).getButton(DialogInterface.BUTTON_NEUTRAL);
        // Set here so the click switches views instead of closing the dialog.
        neutral.setOnClickListener(new ClickDispatcher(3, this));
        ((android.widget.TextView) neutral).setText(getString(presetsShown ? R.string.cpv_custom : R.string.cpv_presets));
    }

    /** Neutral button: switches between the presets and the free picker. */
    public static void handleClick(ColorPickerDialog dialog, View view) {
        // The label is set after the toggle, so it names the view the next tap will show.
        dialog.showPresets(!dialog.presetsShown);
        ((android.widget.TextView) view).setText(dialog.getString(dialog.presetsShown ? R.string.cpv_custom : R.string.cpv_presets));
    }

    /** Select button: reports the colour. */
    public static void onColorSelected(ColorPickerDialog dialog, DialogInterface dialogInterface, int which) {
        if (dialog.listener != null) {
            dialog.listener.onColorSelected(dialog.options.dialogId, dialog.color);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, after Select as well as on cancel.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed(options.dialogId);
        }
    }

    @Override
    public void onColorChanged(int newColor) {
        // Picker drags keep color and the preview in step.
        color = newColor;
        preview.setColor(newColor);
    }

    private void showPresets(boolean show) {
        presetsShown = show;
        // The rows sit inside their scroll views, so the parents are what get shown or hidden. The
        // shade row also stays hidden while it is empty or when shades are turned off.
        picker.setVisibility(show ? View.GONE : View.VISIBLE);
        ((View) presets.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
        ((View) shades.getParent()).setVisibility(show && options.showColorShades && shades.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void choose(int chosen, boolean preset) {
        // The picker moves to the chosen colour too, without a notify, so all views show the same
        // colour.
        color = chosen;
        picker.setColor(chosen, false);
        preview.setColor(chosen);
        if (preset && options.showColorShades) {
            // Shades from light to dark: mixed with white, then with black.
            shades.removeAllViews();
            // f steps from 0.8 down to -0.8 in steps of 0.2, giving nine shades. Positive f blends
            // toward white and negative f toward black, each by |f|; for example, red 200 gives
            // 244 at 0.8 and 120 at -0.4. The middle step, with f near 0, is the chosen colour
            // itself.
            for (float f = 0.8f; f > -0.85f; f -= 0.2f) {
                int target = f > 0 ? 255 : 0;
                float p = Math.abs(f);
                // Shade panels pass false, so tapping one selects it without rebuilding the row.
                shades.addView(panel(Color.rgb(
                        Math.round(Color.red(chosen) + (target - Color.red(chosen)) * p),
                        Math.round(Color.green(chosen) + (target - Color.green(chosen)) * p),
                        Math.round(Color.blue(chosen) + (target - Color.blue(chosen)) * p)), false));
            }
            ((View) shades.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout row(LinearLayout root) {
        // The HorizontalScrollView lets a row hold more panels than fit on screen. The caller gets
        // the inner row, whose parent is the scroll view.
        HorizontalScrollView scroll = new HorizontalScrollView(requireContext());
        LinearLayout row = new LinearLayout(requireContext());
        scroll.addView(row);
        root.addView(scroll);
        return row;
    }

    private View panel(int panelColor, boolean preset) {
        // A 48 dp square with 6 dp margins; for example, 96 px and 12 px at density 2.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ColorPanelView panel = new ColorPanelView(requireContext());
        panel.setShape(1);
        panel.setColor(panelColor);
        panel.setOnClickListener(v -> choose(panelColor, preset));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        panel.setLayoutParams(params);
        return panel;
    }
}
