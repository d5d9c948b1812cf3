/*
 * Presents a Morse conversion screen: two buttons pass the input text to a new MorseCodec, one
 * through its decode method and one through its encode method, and show the output in a text view
 * that a copy button puts on the clipboard. Empty input shows a toast instead of converting. Any
 * exception from the codec is logged and replaced by a fixed message. Every user-visible string
 * and the clipboard service name come from stringDecrypt with key 49, and initActivity must run
 * before any button responds.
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
import com.fenvolin.tools.databinding.ActivityMorseBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.MorseCodec;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {

    // Hex-decodes the input, then undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String encoded, int key)
    {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored. An empty
            // input makes the bytes[0] access throw, which is caught and returned as an empty
            // string.
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) ("".indexOf(charArray[charIndex + 1]) | ("".indexOf(charArray[charIndex]) << 4));
            }
            // With key 49 the mask is 49 ^ 0x19 = 40. Both this constant and the 110 below differ
            // from MiniEnglishActivity's copy, so one class's method gives different output for
            // the other's literals.
            byte mask = (byte) (key ^ 0x19);
            byte current = (byte) (bytes[0] ^ 110);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each byte is XORed with the byte decoded just before it, so decoding must run
                // left to right.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        }catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 33 is UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Only the exact value 33 selects light bar text and icons; every other uiMode value gets
        // dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(MorseActivity.stringDecrypt("",49));
        binding.ctl.setSubtitle(MorseActivity.stringDecrypt("",49));
        binding.toolbar.setNavigationOnClickListener(this::goBack);
        CommonUtils.setOutlineRadius(binding.linear,10);
        binding.button1.setOnClickListener(this::encodeText);
        binding.button2.setOnClickListener(this::decodeText);
        binding.copy.setOnClickListener(this::copyText);
    }

    public void encodeText(View view) {
        // Null or zero-length input only shows a toast, and the result view keeps its previous
        // text.
        if(TextUtils.isEmpty(binding.textInputEditText.getText()))
        {
            Toast.makeText(context, MorseActivity.stringDecrypt("",49), Toast.LENGTH_SHORT).show();
        }else {
            LayoutChangeAnimator.animateNextLayout(binding.getRoot());
            try {
                MorseCodec morseCodec = new MorseCodec();
                // This handler feeds the input to the codec's decode method; decodeText below is
                // the same except that it calls encode.
                binding.textview.setText(morseCodec.decode(String.valueOf(binding.textInputEditText.getText())));
            }catch (Exception e)
            {
                e.printStackTrace();
                // Any codec exception replaces the result with a fixed message, so text left from
                // an earlier conversion is not copied by mistake.
                binding.textview.setText(MorseActivity.stringDecrypt("",49));
            }

        }
    }

    public void decodeText(View view) {
        if(TextUtils.isEmpty(binding.textInputEditText.getText()))
        {
            Toast.makeText(context, MorseActivity.stringDecrypt("",49), Toast.LENGTH_SHORT).show();
        }else {
            LayoutChangeAnimator.animateNextLayout(binding.getRoot());
            try {
                MorseCodec morseCodec = new MorseCodec();
                // A new codec is built on each tap, as in encodeText.
                binding.textview.setText(morseCodec.encode(String.valueOf(binding.textInputEditText.getText())));
            }catch (Exception e)
            {
                e.printStackTrace();
                binding.textview.setText(MorseActivity.stringDecrypt("",49));
            }

        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void copyText(View view) {
        // The service name is decoded when the copy runs, and the cast assumes the service is a
        // ClipboardManager.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(MorseActivity.stringDecrypt("",49));
        // The clip holds the result view's current text, which may be empty or the fixed failure
        // message.
        cmb.setPrimaryClip(ClipData.newPlainText(MorseActivity.stringDecrypt("",49), binding.textview.getText().toString()));
        Toast.makeText(context, MorseActivity.stringDecrypt("",49), Toast.LENGTH_SHORT).show();
    }
}
