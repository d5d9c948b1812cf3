/*
 * Produces one fixed string by running a built-in hex input through the same chained-XOR scheme as
 * the other decoders, with its own start mask and chaining constant. It returns an empty string if
 * decoding throws.
 */
package com.fenvolin.tools.utils;

public final class FixedStringDecoder {
    public static String decode() {
        try {
        	final String TABLE = "0123456789abcdef";
        	final int peer = 0x52;
        	final String srcHex = "012c33";
        	final int modifier = 44;
        	
            int len = srcHex.length() / 2;
            char[] chars = srcHex.toCharArray();

            byte[] out = new byte[len];
            for (int i = 0; i < len; i++) {
                out[i] = (byte) ((TABLE.indexOf(chars[i * 2]) << 4) | 
                		TABLE.indexOf(chars[i * 2 + 1]));
            }

            // Dec
            out[0] ^= peer;
            
            for (int i = 1; i < len; i++) {
                // Each byte chains off the previously decoded byte XOR 44, so the bytes must be
                // processed in ascending order.
                out[i] ^= out[i-1] ^ (byte) modifier;
            }
            return new String(out, "UTF-8");
        } catch (Exception e) {
        	e.printStackTrace();
        	return "";
		}
    }
}
