/*
 * Builds one text report of the device's screen size and android.os.Build properties. Every label
 * and the date pattern are stored as hex strings that decode() turns back into text at call time.
 * getDeviceInfo() calls decode() once per label, so each report decodes all of them again, and
 * decode() keeps no state between calls.
 */
package com.fenvolin.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;

public final class DeviceInfo {
    /**
     * Reads the screen width and height in pixels from the given Context's display metrics, then
     * appends the Build fields in a fixed order, each after its decoded label. Build.TIME is a
     * millisecond timestamp; it is formatted by a new SimpleDateFormat that uses the default
     * locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDeviceInfo(Context context) {
        return decode("d865337862004168307b7c3f6a7005") + context.getResources().getDisplayMetrics().widthPixels
                + decode("3a23c165337862004d61105e7c3f6a7005") + context.getResources().getDisplayMetrics().heightPixels + decode("3a23cf4c214e59057c58364d491b7b7005")
                + Build.MODEL + decode("3a23ce5028587d3e61482f4453304a7005") + Build.MANUFACTURER + decode("3a23cf4c214e5905df0c242a21342121382439b165044c640a4a7005") +
                Build.FINGERPRINT + decode("3a23680c29353e252e67e44d224d5913607005") + Build.VERSION.RELEASE
                + decode("3a23680c29353e252e6750342c8f4d224d5913607005")
                + Build.VERSION.SDK_INT + decode("3a23cc68044f430efb323634286be552027c5d00787005") + Build.VERSION.SECURITY_PATCH
                + decode("3a23cc493d577e184652027c5d00787005") + (new SimpleDateFormat(decode("49232323bf7f2eda23885937cf23a15211"))).format(Build.TIME) + decode("3a23ce4d224d59136875297d5836477005")
                + Build.TYPE + decode("3a23ce501f6d4d1c71563e417005") + Build.USER + decode("3a23cd7d3e61553147563e417005") +
                Build.PRODUCT + decode("3a23602e887005") + Build.ID + decode("3a23cf5d057a603dd02e887005") +
                Build.DISPLAY + decode("3a23ce652e6b7c2e70563e417005") + Build.HARDWARE + decode("3a23cd7d3e61553147563e417005") + Build.DEVICE
                + decode("3a23cd7f207e580179563e417005") + Build.BOARD + decode("3a236a0f2822080c2f2ba97005") + Build.VERSION.CODENAME;
    }
    /**
     * 解密
     *
     * @param hexString 数字正文
     * @return 字符串
     */
    static public String decode(final String hexString) {
        try {
            // Two hex digits make one byte, and with an odd length the last digit is ignored. An
            // input shorter than two digits makes b[0] throw, and control falls to the catch.
            final int len = hexString.length() / 2;
            final char[] cArray = hexString.toCharArray();
            final byte[] b = new byte[len];
            for (int index = 0; index < len; ++index) {
                final int pos = index * 2;
                final int high = "0123456789abcdef".indexOf(cArray[pos]) << 4;
                b[index] = (byte) (high | "0123456789abcdef".indexOf(cArray[pos + 1]));
            }
            final byte seed = 0x23;
            // The first byte is XORed with 0x30 alone. Every later byte is XORed with the already
            // decoded byte before it and with the seed 0x23. For example, hex 41 decodes to 0x41 ^
            // 0x30 = 0x71.
            b[0] ^= (byte) 0x30;
            for (int index = 1; index < b.length; ++index) {
                b[index] ^= b[index - 1];
                b[index] ^= seed;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
