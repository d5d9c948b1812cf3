/*
 * Converts a length typed into any of five fields into the other units by going through metres
 * with BigDecimal. Each field's TextWatcher calls convert with its own index. convert acts only
 * for the active field, which is set either by focus or by the static touch handlers at the
 * bottom. As a result, the setText calls it makes on the other fields return early instead of
 * converting back. The touch handlers take the activity as a parameter;
 * LengthVolumeThirdFieldTouchListener built with index 0, for instance, calls onLengthDrag.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchViewTouchListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityLengthBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Length converter: typing in one unit's field fills in the others. The field touched last is the
 * one being typed in; only its edits convert, so filling in the others does not loop.
 */
public class LengthActivity extends BaseActivity<ActivityLengthBinding> {
    /** Metres per unit: kilometre, metre, decimetre, centimetre, millimetre. */
    double[] units = {1000, 1, 0.1, 0.01, 0.001};
    /** The units' names, the hints of the fields. */
    int unitNames = R.array.length_units;
    /**
     * Same order as units and the layouts, so one index means the same unit in all three arrays.
     */
    private TextInputEditText[] fields;
    /**
     * Stays -1 until a field gains focus or is touched; while no field is active, every watcher
     * call returns without converting.
     */
    private int active = -1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 62));
        binding.ctl.setSubtitle(stringDecrypt("", 62));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        fields = new TextInputEditText[]{binding.edit1, binding.edit2, binding.edit3, binding.edit4, binding.edit5};
        TextInputLayout[] layouts = {binding.layout1, binding.layout2, binding.layout3, binding.layout4, binding.layout5};
        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            // Hints are taken from the string array by index, so it must list units in the same
            // order as units. Fields past units.length are hidden and must not become active,
            // because units[index] would then be out of range.
            layouts[i].setHint(i < units.length ? getResources().getStringArray(unitNames)[i] : null);
            layouts[i].setVisibility(i < units.length ? View.VISIBLE : View.GONE);
            fields[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every text change reaches this line, including the ones convert makes
                    // itself; convert decides whether to act on it.
                    convert(index, s.toString());
                }
            });
        }
        setListeners();
    }

    void setListeners() {
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.edit1.setOnTouchListener(new ActivityTouchListener(this, 0));
        binding.edit2.setOnTouchListener(new LengthVolumeTouchListener(this, 0));
        binding.edit3.setOnTouchListener(new LengthVolumeThirdFieldTouchListener(this, 0));
        binding.edit4.setOnTouchListener(new LengthVolumeTouchListenerAlt(this, 0));
        binding.edit5.setOnTouchListener(new SearchViewTouchListener(this, 1));
    }

    private void convert(int index, String text) {
        // Focus marks the field being typed in, so typing converts even if no touch event set the
        // field first.
        if (fields[index].hasFocus()) {
            active = index;
        }
        // Fields that convert fills in are not the active one, so their watcher calls stop here;
        // without this, each setText would trigger another conversion without end.
        if (index != active) {
            return;
        }
        BigDecimal base;
        try {
            // Example: 2.5 in the kilometre field (index 0) gives 2.5 × 1000 = 2500 metres. Empty
            // or non-numeric text throws, and base becomes null, which clears the other fields.
            base = new BigDecimal(text).multiply(BigDecimal.valueOf(units[index]));
        } catch (NumberFormatException e) {
            base = null;
        }
        for (int i = 0; i < units.length; i++) {
            if (i != index) {
                // Continuing the example, the centimetre field shows 2500 / 0.01 = 250000.
                // DECIMAL64 limits the quotient to 16 significant digits so a division cannot run
                // on forever. stripTrailingZeros together with toPlainString prints 250000 rather
                // than 2.5E+5.
                fields[i].setText(base == null ? "" : base.divide(BigDecimal.valueOf(units[i]), MathContext.DECIMAL64).stripTrailingZeros().toPlainString());
            }
        }
    }

    /** Makes the touched field the one that converts; the touch itself goes on to the field. */
    static boolean select(LengthActivity activity, int index) {
        activity.active = index;
        return false;
    }

    /**
     * Each of these handlers fixes one field index, 0 to 4 in the order of fields, and returns
     * false so the field still receives the touch.
     */
    public static boolean onLengthTouch(LengthActivity activity, View view, MotionEvent event) {
        return select(activity, 0);
    }

    public static boolean onPrimaryTouch(LengthActivity activity, View view, MotionEvent event) {
        return select(activity, 1);
    }

    public static boolean onLengthDrag(LengthActivity activity, View view, MotionEvent event) {
        return select(activity, 2);
    }

    public static boolean onSecondaryTouch(LengthActivity activity, View view, MotionEvent event) {
        return select(activity, 3);
    }

    public static boolean handleTouch(LengthActivity activity, View view, MotionEvent event) {
        return select(activity, 4);
    }
}
