/*
 * Holds the HotSearchFragment in this$0 for the dispatchers that reach its list, plus a decoder
 * for string constants.
 */
package com.fenvolin.tools.fragment;

/**
 * Stands for the reply callback of HotSearchFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class HotSearchFragment$1 {
    public final HotSearchFragment this$0;

    public HotSearchFragment$1(HotSearchFragment hotSearchFragment) {
        this.this$0 = hotSearchFragment;
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String str) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index * 2;
                // Masking with 255 keeps only the low eight bits of the combined nibbles before
                // the cast.
                bytes[index] = (byte) (("".indexOf(chars[charIndex + 1]) | ("".indexOf(chars[charIndex]) << 4)) & 255);
            }
            // The key here is fixed at 27, not derived from a seed. Byte 0 is XORed with 97 alone,
            // and each later byte with the decoded byte before it and 27.
            byte key = (byte) 27;
            byte current = (byte) (bytes[0] ^ 97);
            bytes[0] = current;
            for (int index = 1; index < bytes.length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any error, including input shorter than one pair, is printed and gives an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
