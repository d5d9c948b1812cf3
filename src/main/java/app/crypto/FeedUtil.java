/*
 * Implements the RC4 stream cipher over bytes and wraps it in hex-text helpers. Decryption parses
 * hex into bytes and then runs RC4, while encryption runs RC4 and then writes two lower-case hex
 * digits per byte. RC4 is its own inverse, so rc4Crypt serves both directions. The static
 * defaultSize field is separate state kept here.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;

/**
 * RC4 with hex text: the RC4 tool, the start path (mirror address and config) and the task check
 * use it. A blank charset means the platform default, as in the RC4 tool.
 */
public final class FeedUtil {
    /** The decibel meter's running average of the sound level. */
    public static float defaultSize;

    public static byte[] rc4Crypt(String key, byte[] data) {
        // Key bytes always use the platform default charset, whatever charset is passed for the
        // data.
        byte[] k = key.getBytes(), out = new byte[data.length];
        if (data.length == 0) return out;
        int[] s = new int[256];
        // Key scheduling starts from the identity permutation of 0 to 255.
        for (int i = 0; i < 256; i++) s[i] = i;
        // A blank key has no schedule: k.length 0 throws ArithmeticException here.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        // Each output byte is the data byte XORed with the next keystream byte, and masking keeps
        // i and j within 0 to 255.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /** Hex → RC4 → text. Text that is not hex, or data with a blank key, has no plain text: "". */
    public static String decryptHexString(String hex, String key, String charset) throws UnsupportedEncodingException {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Each byte takes two hex digits, high first: for hex 4a, high is 4 and low is 10,
            // which gives 0x4a.
            int high = Character.digit(hex.charAt(2 * i), 16), low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) return "";
            data[i] = (byte) (high << 4 | low);
        }
        // Checks the key before calling rc4Crypt, so a blank key returns "" instead of throwing;
        // empty hex still reaches rc4Crypt, which returns an empty array at once.
        if (key.isEmpty() && data.length > 0) return "";
        byte[] plain = rc4Crypt(key, data);
        return charset.isEmpty() ? new String(plain) : new String(plain, charset);
    }

    /**
     * Gives the same result as decryptHexString, by calling it directly.
     */
    public static String decryptHexStringInline(String hex, String key, String charset) throws UnsupportedEncodingException {
        return decryptHexString(hex, key, charset);
    }

    /** Text → RC4 → lower-case hex; with a blank key and some text there is no cipher text: "". */
    public static String encode(String text, String key, String charset) throws UnsupportedEncodingException {
        byte[] data = charset.isEmpty() ? text.getBytes() : text.getBytes(charset);
        if (key.isEmpty() && data.length > 0) return "";
        StringBuilder hex = new StringBuilder();
        for (byte b : rc4Crypt(key, data)) {
            // The shift keeps the sign, but masking with 0xf leaves only one nibble: byte 0xA3
            // gives a and then 3.
            hex.append(Character.forDigit(b >> 4 & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
