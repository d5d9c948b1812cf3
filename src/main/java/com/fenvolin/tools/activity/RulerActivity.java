/*
 * Shows a full-screen ruler whose scale is set by a slider. The scale starts from a float stored
 * in shared preferences, falling back to 2.54, and the slider starts at the same value. While the
 * user drags, onSliderValueChanged applies each value to the ruler live, and when the drag ends
 * the value is written back to preferences. Preference file and key names come from two
 * hex-and-XOR decoders, stringDecrypt and decodePrefString, which share one scheme but use
 * different constants.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityRulerBinding;

public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Full-screen mode is set in the bar params before hideBar and init apply them.
        immersionBar.getBarParams().fullScreen = true;
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        binding.rulerView.setUnitType(1);
        // Falls back to 2.54 when nothing is stored under the decoded key.
        binding.rulerView.setPixelsPerUnit(getSharedPreferences(stringDecrypt("", 97), Context.MODE_PRIVATE).getFloat(stringDecrypt("", 97), 2.54F));
        binding.seekbar.setValue(getSharedPreferences(stringDecrypt("", 97), Context.MODE_PRIVATE).getFloat(stringDecrypt("", 97), 2.54F));
        //滑块值发生变化的监听器
        binding.seekbar.addOnChangeListener(this::onSliderValueChanged);
        //滑块停止拖动时保存当前值
        binding.seekbar.addOnSliderTouchListener(new com.google.android.material.slider.Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull com.google.android.material.slider.Slider s) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull com.google.android.material.slider.Slider s) {
                String name = decodePrefString("");
                // The value is saved only when the finger lifts, so dragging does not write on
                // every step. apply() writes asynchronously.
                getSharedPreferences(name, Context.MODE_PRIVATE).edit().putFloat(decodePrefString(""), s.getValue()).apply();
            }

            // 解码十六进制并经异或处理的字符串
            public static String decodePrefString(String string) {
                try {
                    int length = string.length() / 2;
                    char[] charArray = string.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        bytes[i] = (byte) (("".indexOf(charArray[index]) << 4) | "".indexOf(charArray[index + 1]));
                    }
                    // The key is fixed at 63 and the first byte is XORed with 0x76; for example, a
                    // raw first byte of 0x00 decodes to 0x76.
                    byte xorSeed = (byte) 63;
                    byte xorBytes = (byte) (bytes[0] ^ 0x76);
                    bytes[0] = xorBytes;
                    for (int i = 1; i < length; i++) {
                        xorBytes = (byte) (xorBytes ^ bytes[i] ^ xorSeed);
                        bytes[i] = xorBytes;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    public void onSliderValueChanged(Slider slider, float value, boolean fromUser) {
        // fromUser is ignored, so programmatic setValue calls also rescale the ruler.
        binding.rulerView.setPixelsPerUnit(value);
    }

    // 解码十六进制并经异或处理的字符串
    public static String stringDecrypt(String string, int seed) {
        try {
            int length = string.length() / 2;
            char[] charArray = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // i * (3-1) is simply i * 2, the same character pairing as in the other decoders.
                int index = i * (3-1);
                bytes[i] = (byte) (("".indexOf(charArray[index]) << 4) | ("".indexOf(charArray[index + 1])));
            }
            // The key is seed ^ 0x55, so seed 97 gives 0x61 ^ 0x55 = 0x34 (52). The first byte is
            // then masked with 0x32.
            byte xorSeed = (byte) (seed ^ 0x55);
            byte xorBytes = (byte) (bytes[0] ^ 0x32);
            bytes[0] = xorBytes;
            for (int i = 1; i < length; i++) {
                xorBytes = (byte) (xorBytes ^ bytes[i] ^ xorSeed);
                bytes[i] = xorBytes;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
