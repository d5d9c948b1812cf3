/*
 * Presents a single-screen text tool. The user types into an input field; one button clears it,
 * and another uppercases the text and runs it through a fixed chain of string replacements. The
 * result appears in a text view, and a copy button puts that text on the clipboard. The title,
 * subtitle, toasts, every replacement pair and the clipboard service name come from stringDecrypt
 * with key 47. initActivity wires every listener, so no button responds before it has run.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.LayoutChangeAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityMiniEnglishBinding;
import com.fenvolin.tools.utils.CommonUtils;

public class MiniEnglishActivity extends BaseActivity<ActivityMiniEnglishBinding> {

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encoded, int key)
    {
        try {
            // Each pair of input characters becomes one byte, so an odd trailing character is
            // dropped. An empty input gives length zero, so the bytes[0] access below throws and
            // the catch turns that into an empty result.
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                // The first character of the pair supplies the high four bits and the second the
                // low four bits, each taken as that character's position in the lookup alphabet.
                bytes[index] = (byte) ("".indexOf(charArray[charIndex + 1]) | ("".indexOf(charArray[charIndex]) << 4));
            }
            // With key 47 the mask is 47 ^ 0x22 = 13. Every call in this class passes 47, so the
            // mask is the same for each call.
            byte mask = (byte) (key ^ 0x22);
            byte current = (byte) (bytes[0] ^ 124);
            bytes[0] = current;
            // Each output byte is XORed with the previously decoded byte, so bytes must be
            // processed strictly left to right. A single wrong input byte changes every decoded
            // byte after it.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        }catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a charset name the platform rejects, yields an empty string
            // rather than an exception, so callers always get a non-null value.
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The comparison is exact, so any other uiMode value, including night mode combined with a
        // different UI type bit, gets dark status-bar text and dark navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(MiniEnglishActivity.stringDecrypt("",47));
        binding.ctl.setSubtitle(MiniEnglishActivity.stringDecrypt("",47));
        // The toolbar's navigation arrow goes through goBack to the activity's normal back
        // handling.
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        CommonUtils.setOutlineRadius(binding.linear,10);
        binding.button1.setOnClickListener(this::clearInput);
        binding.button2.setOnClickListener(this::transformText);
        binding.copy.setOnClickListener(this::copyText);
    }

    private void clearInput(View view) {
        LayoutChangeAnimator.animateNextLayout(binding.getRoot());
        binding.textInputEditText.setText("");
    }

    public void goBack(View view) {
        onBackPressed();
    }

    public void transformText(View view) {
        // TextUtils.isEmpty treats null and zero-length text as empty, so whitespace-only input
        // still goes through the conversion.
        if(TextUtils.isEmpty(binding.textInputEditText.getText()))
        {
            Toast.makeText(context, MiniEnglishActivity.stringDecrypt("",47), Toast.LENGTH_SHORT).show();
        }else {
            LayoutChangeAnimator.animateNextLayout(binding.getRoot());
            // toUpperCase without a Locale uses the device's default locale, and every replacement
            // sees the uppercased text, not the raw input. Each replace works on the output of the
            // one before it, so reordering the pairs can change the result whenever one pair's
            // replacement contains another pair's search text.
            binding.textview.setText(binding.textInputEditText.getText().toString().toUpperCase()
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47))
                    .replace(MiniEnglishActivity.stringDecrypt("",47),MiniEnglishActivity.stringDecrypt("",47)));
        }
    }

    private void copyText(View view) {
        // The system service name is decoded at call time and the result is cast straight to
        // ClipboardManager.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(MiniEnglishActivity.stringDecrypt("",47));
        // Copies whatever the result view currently shows, which is empty if no conversion has run
        // yet, under a decoded clip label.
        cmb.setPrimaryClip(ClipData.newPlainText(MiniEnglishActivity.stringDecrypt("",47), binding.textview.getText().toString()));
        // The confirmation toast follows the copy on every tap, whether or not there was text to
        // copy.
        Toast.makeText(context, MiniEnglishActivity.stringDecrypt("",47), Toast.LENGTH_SHORT).show();
    }
}
