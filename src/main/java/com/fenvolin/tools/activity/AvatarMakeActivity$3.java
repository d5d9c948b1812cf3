/*
 * Holds everything a save-file dialog needs once a save completes: the activity, the dialog and
 * its binding, the target path, a Context and the file name, all captured when the callback is
 * built and never reassigned. It also carries two string decoders, both using the same fixed key
 * and first-byte constant.
 */
package com.fenvolin.tools.activity;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.databinding.DialogSaveFileBinding;

import callback.SaveFileCallback;

public final class AvatarMakeActivity$3 extends SaveFileCallback {
    public final Context val$context;
    public final AlertDialog val$dialog;
    public final AvatarMakeActivity this$0;
    public final DialogSaveFileBinding val$binding;
    public final String val$fileName;
    public final String val$filePath;

    public AvatarMakeActivity$3(final AvatarMakeActivity this$0, final DialogSaveFileBinding val$binding, final AlertDialog val$dialog, final String val$filePath, final Context val$context, final String val$fileName) {
        super();
        this.this$0 = this$0;
        this.val$binding = val$binding;
        this.val$dialog = val$dialog;
        this.val$filePath = val$filePath;
        this.val$context = val$context;
        this.val$fileName = val$fileName;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String stringDecrypt(String input) {
        String caozuomi = "";
        // Only the low eight bits of keycode matter, since each XOR result is cast to byte.
        int keycode = (byte) 97;
        try {
            int bytelen = input.length();
            bytelen /= 2;

            char[] temps = input.toCharArray();
            byte[] chars = new byte[bytelen];
            for (int i1 = 0; i1 < bytelen; i1++) {
                // Each pair of input characters becomes one byte from their index positions in
                // caozuomi; an odd trailing character is ignored.
                chars[i1] = (byte) ((caozuomi.indexOf(temps[i1 * 2]) << 4) | caozuomi.indexOf(temps[i1 * 2 + 1]));
            }
            // With empty input this throws, and the catch returns an empty string.
            chars[0] = (byte) (chars[0] ^ 0x33);
            for (int i = 1; i < chars.length; i++) {
                // chars[i - 1] is already decoded, so each byte is unmasked with the previous
                // plain byte.
                chars[i] = (byte) (chars[i] ^ keycode ^ chars[i - 1]);
            }
            String ret = new String(chars, caozuomi);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Identical in steps and constants to stringDecrypt, so both give the same output for any
     * input.
     */
    public static String decodeString(String input) {
        String caozuomi = "";
        int keycode = (byte) 97;
        try {
            int bytelen = input.length();
            bytelen /= 2;

            char[] temps = input.toCharArray();
            byte[] chars = new byte[bytelen];
            for (int i1 = 0; i1 < bytelen; i1++) {
                chars[i1] = (byte) ((caozuomi.indexOf(temps[i1 * 2]) << 4) | caozuomi.indexOf(temps[i1 * 2 + 1]));
            }
            chars[0] = (byte) (chars[0] ^ 0x33);
            for (int i = 1; i < chars.length; i++) {
                chars[i] = (byte) (chars[i] ^ keycode ^ chars[i - 1]);
            }
            String ret = new String(chars, caozuomi);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
