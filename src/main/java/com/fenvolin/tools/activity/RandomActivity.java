/*
 * Generates a chosen number of random integers between two entered bounds and shows them in a
 * two-column grid, where tapping an item copies its value to the clipboard. initActivity wires two
 * bound fields, a slider for the count and two buttons. generateNumbers validates the fields,
 * fills listmap with one single-entry map per number, and installs a new AbbreviationAdapter over
 * it; resetForm empties the fields and the list. Both adapters are given the same listmap
 * instance.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.adapter.AbbreviationAdapter;
import com.fenvolin.tools.adapter.IptvAdapter;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityRandomBinding;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class RandomActivity extends BaseActivity<ActivityRandomBinding> {

    /**
     * Used as a scratch reference: generateNumbers clears it, then points it at a fresh map for
     * each item.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Backing data for the grid, with one map per generated number.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    @Override
    public void initActivity(Bundle _savedInstanceState) {
        var immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 101));
        binding.ctl.setSubtitle(stringDecrypt("", 101));
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        CommonUtils.setOutlineRadius(binding.linear, 10);
        // Lets up to 9999 off-screen item views be kept instead of rebound.
        binding.rv.setItemViewCacheSize(9999);
        // Shows the slider value as a whole number, matching the int truncation in
        // generateNumbers.
        binding.seekbar1.setLabelFormatter(value -> String.valueOf((int) value));
        binding.textInputEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing a bound clears any error left by generateNumbers.
                binding.textInputLayout1.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.textInputEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.textInputLayout2.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.button1.setOnClickListener(v -> resetForm(v));
        binding.button2.setOnClickListener(v -> generateNumbers(v));
    }
    
    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int k) {
        // Uses the same pair-to-byte decoding and chained XOR as the query screen, but with 0x14
        // for the first byte and k0 = k ^ 0x1b. With k = 101 (0x65) that gives k0 = 0x7E.
        // Exceptions are printed and produce an empty result.
        try {
            byte[] e = new byte[s.length() / 2];
            char[] sc = s.toCharArray();
            String hex = "";
            
            for (int i = 0; i < e.length; i++) {
                e[i] = (byte) (hex.indexOf(sc[i * 2]) << 4 | hex.indexOf(sc[i * 2 + 1]));
            }
            
            byte k0 = (byte) (k ^ 0x1b);
            byte prev = e[0];
            prev = (byte) (prev ^ 0x14);
            e[0] = prev;
            
            for (int i = 1; i < e.length; i++) {
                byte current = e[i];
                prev = (byte) (prev ^ current ^ k0);
                e[i] = prev;
            }
            
            return new String(e, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void resetForm(View view) {
        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
        binding.textInputEditText1.setText("");
        binding.textInputEditText2.setText("");
        listmap.clear();
        // A new adapter over the now empty list removes the earlier numbers from the grid.
        binding.rv.setAdapter(new IptvAdapter(listmap));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public void copyItem(View view, View lastItem, HashMap item, int position) {
        // Puts the item's single value, read with the same key generateNumbers stored it under, on
        // the clipboard as plain text, then shows a toast.
        var clipboardManager = (ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 101));
        clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 101), (CharSequence) item.get(stringDecrypt("", 101))));
        Toast.makeText(context, stringDecrypt("", 101), Toast.LENGTH_SHORT).show();
    }

    public void generateNumbers(View v) {
        // Each empty bound sets its own error and stops, with the lower bound checked first.
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            binding.textInputLayout1.setError(stringDecrypt("", 101));
            binding.textInputLayout1.setErrorEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
            binding.textInputLayout2.setError(stringDecrypt("", 101));
            binding.textInputLayout2.setErrorEnabled(true);
            return;
        }
        try {
            // Bounds are compared as doubles first. Equal bounds pass and then produce the same
            // number every time.
            if (Double.parseDouble(String.valueOf(binding.textInputEditText1.getText())) > Double.parseDouble(String.valueOf(binding.textInputEditText2.getText()))) {
                binding.textInputLayout2.setError(stringDecrypt("", 101));
                binding.textInputLayout2.setErrorEnabled(true);
                return;
            }
            map.clear();
            listmap.clear();
            // The count comes from the slider; a value of zero gives an empty grid.
            int count = (int) binding.seekbar1.getValue(); // 生成的随机数数量
            String[] arr = new String[count];
            
            for (int i = 0; i < (int) binding.seekbar1.getValue(); i++) {
                // 计算随机数范围
                int upper = Integer.parseInt(String.valueOf(binding.textInputEditText2.getText())); // 上限
                int lower = Integer.parseInt(String.valueOf(binding.textInputEditText1.getText())); // 下限
                // nextInt(upper - lower + 1) returns 0 to upper - lower, so adding lower covers
                // both bounds inclusively. For lower 3 and upper 7, nextInt(5) gives 0..4, shifted
                // to 3..7. Draws are independent, so duplicates can appear.
                int random = new Random().nextInt(upper - lower + 1) + lower;
                arr[i] = String.valueOf(random);
            }
            
            for (int i = 0; i < count; i++) {
                String content = arr[i];
                // A fresh map per item is needed; reusing one would make every list entry the same
                // object holding the last value.
                map = new HashMap<>();
                map.put(stringDecrypt("", 101), content);
                listmap.add(map);
            }
            
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.rv.setVisibility(View.VISIBLE);
            binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            BaseAdapter adapter = new AbbreviationAdapter(listmap);
            // Passes the generate button's view, whose context copyItem uses to reach the
            // clipboard service.
            adapter.setOnItemClickListener((itemView, position, item) -> {
                copyItem(v, itemView, (HashMap) item, position);
            });
            binding.rv.setAdapter(adapter);
        } catch (IllegalArgumentException n) {
            // Non-numeric text, decimals rejected by Integer.parseInt, and a range whose size
            // overflows int all raise IllegalArgumentException or a subclass, and are only
            // printed.
            n.printStackTrace();
        }
    }
}
