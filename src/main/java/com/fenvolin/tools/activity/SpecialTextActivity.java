/*
 * Turns text typed by the user into a styled form picked from a dropdown, and lets the user clear
 * it, copy it or leave the screen. initActivity must run first. It sets up the bars and toolbar,
 * fills textInputEditText1 with ten options and attaches the click listeners, which reach the
 * private handlers through the public static wrappers. onConvertClick reads textInputEditText and
 * textInputEditText1 and writes textview. onCopyClick then puts textview's text on the clipboard,
 * and onClearClick empties it. Every literal string shown to the user comes from stringDecrypt
 * with key 49.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;

import com.google.android.material.search.ToolClickDispatcher;
import com.google.android.material.search.ScreenClickDispatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivitySpecialTextBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.yalantis.ucrop.R;
import listener.CopyClickListener;

public class SpecialTextActivity extends BaseActivity<ActivitySpecialTextBinding>{
    /**
     * Clears both the input and the result but leaves the option in textInputEditText1 as it is,
     * so the next conversion reuses it.
     */
    private void onClearClick(View view) {
        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
        binding.textInputEditText.setText("");
        binding.textview.setText("");
    }
    /**
     * Public static entry point that takes the activity explicitly, so code outside the class can
     * run the private handler; convertText, goBack and copyText follow the same pattern.
     */
    public static void clearInput(SpecialTextActivity activity, View view) {
        activity.onClearClick(view);
    }
    private void onConvertClick(View view) {
        // An empty input only shows a toast and returns, so textview keeps its previous result.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())){
            Toast.makeText(this.context,stringDecrypt("",49),Toast.LENGTH_SHORT).show();
            return;
        }
        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
        // Any exception thrown by the checks below is caught and ignored, which leaves textview
        // with whatever was last set.
        try {
        // Each check compares the dropdown text with one option and, on a match, overwrites
        // textview. The checks are not chained with else, so if several match, the last one's
        // result stays. Java's replace with an empty target inserts the replacement before each
        // character and at the end, so "ab".replace("", "-") gives "-a-b-".
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            // Unlike the replace branches, this one only puts a single string in front of the
            // whole input.
            binding.textview.setText(stringDecrypt("",49).concat(binding.textInputEditText.getText().toString()));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            // Inserts a string around every character, then removes every occurrence of a second
            // string from that result.
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)).replace(stringDecrypt("",49),""));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)));
        }
        if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("",49))) {
            // Works like the insert-then-remove branch above, with one more string appended at the
            // end.
            binding.textview.setText(binding.textInputEditText.getText().toString().replace("",stringDecrypt("",49)).replace(stringDecrypt("",49),"").concat(stringDecrypt("",49)));
        }
    } catch (Exception e) { }}
    public static void convertText(SpecialTextActivity activity, View view) {
        activity.onConvertClick(view);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
    public static void goBack(SpecialTextActivity activity, View view) {
        activity.onBackClick(view);
    }
    private void onCopyClick(View view) {
        // The service name is decoded at call time and the result cast to ClipboardManager; the
        // copied text is whatever textview currently shows, even if it is empty.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("",49));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("",49), binding.textview.getText().toString());
        cmb.setPrimaryClip(clipData);
        Toast.makeText(this.context,stringDecrypt("",49),Toast.LENGTH_SHORT).show();
    }
    public static void copyText(SpecialTextActivity activity, View view) {
        activity.onCopyClick(view);
    }

        // Decodes an obfuscated string: character pairs looked up in an alphabet, then a chained XOR with the key.
        public static String stringDecrypt(String data, int key) {
            try {
                // Two characters form one byte: the position of the first in the alphabet string
                // is the high nibble and the position of the second is the low nibble, so an odd
                // trailing character is dropped.
                int len = data.length()/2;
                char[] cipherItems = data.toCharArray();
                byte[] values = new byte[len];
                for (int n = 0; n < len; n++) {
                    values[n] = (byte) (("".indexOf(cipherItems[n*2])<<4)
                            | ("".indexOf(cipherItems[n*2+1])));
                }
                byte k = (byte) key;
                // With key 49 the running key is 49 ^ 62 = 15.
                k = (byte) (k ^ 62);
                values[0] = (byte) (values[0] ^ 29);
                // Each byte is XORed with k and with the already-decoded byte before it, so the
                // loop must run in order from index 1; the first byte uses the fixed value 29
                // instead.
                for(int i = 1; i < values.length; i++) {
                    values[i] = (byte) (values[i] ^ values[i - 1] ^ k);
                }
                return new String(values, "");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as reading values[0] when data has fewer than two characters,
                // is printed and returns an empty string, so callers never receive null.
                return "";
            }
        }
        @Override public void initActivity(Bundle savedInstanceState) {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.transparentStatusBar();
            mImmersionBar.titleBar(binding.toolbar);
            // Dark status bar text and navigation icons are used unless uiMode equals 0x21
            // exactly; any other value, including one with extra bits set, also gets dark ones.
            mImmersionBar.statusBarDarkFont(!(this.getResources()
                    .getConfiguration().uiMode == 0x21));
            mImmersionBar.navigationBarDarkIcon(!(this.getResources()
                    .getConfiguration().uiMode == 0x21));
            mImmersionBar.init();
            this.setSupportActionBar(binding.toolbar);
            binding.ctl.setTitle(stringDecrypt("",49));
            binding.ctl.setSubtitle(stringDecrypt("",49));
            // The navigation click goes through a dispatcher built with an integer and this
            // activity; the three buttons below are wired the same way.
            binding.toolbar.setNavigationOnClickListener(new ToolClickDispatcher(25,this));
            CommonUtils.setOutlineRadius(binding.linear, 10);
            String[] texts = {stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49),
                    stringDecrypt("",49)};
            // The ten entries become the dropdown choices. onConvertClick matches the field's
            // current text against them with equals, so an edited or partial entry matches none
            // and leaves textview unchanged.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, texts);
            binding.textInputEditText1.setAdapter(adapter);
            binding.button1.setOnClickListener(new CopyClickListener(29,this));
            binding.button2.setOnClickListener(new ScreenClickDispatcher(23,this));
            binding.copy.setOnClickListener(new com.google.android.material.sidesheet.ActionClickDispatcher(28,this));
        }
}
