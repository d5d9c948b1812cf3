/*
 * Sorts HashMap entries by the string form of one decoded key, with entries whose value equals a
 * decoded marker placed last.
 */
package com.fenvolin.tools.utils;

import java.util.Comparator;
import java.util.HashMap;

public final class PriorityComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int order;
        HashMap firstMap = (HashMap)first;
        HashMap secondMap = (HashMap)second;
        // A marker on the second entry returns -1, so the first entry sorts earlier. This is
        // checked before the first entry, so two marker entries also give -1.
        if(String.valueOf(secondMap.get(decryptString("502d33232433"))).equals(decryptString("03"))) {
            order = -1;
        }
        else if(String.valueOf(firstMap.get(decryptString("502d33232433"))).equals(decryptString("03"))) {
            order = 1;
        }
        else {
            // Otherwise the values compare lexicographically, and a missing key compares as the
            // text "null"; for example, "10" sorts before "9".
            order = String.valueOf(firstMap.get(decryptString("502d33232433"))).compareTo(String.valueOf(secondMap.get(decryptString("502d33232433"))));
        }

        return order;
    }

    /**
     * Same hex-pair decoding as elsewhere, with the first byte XORed with 32 and each later byte
     * chained with the previous byte and key 52. Errors return an empty string.
     */
    public static String decryptString(String str) {
        try {
            char[] chars;
            byte[] bytes;
            byte key;
            byte result;
            int  i;
            int length = str.length() / 2;
            chars = str.toCharArray();
            bytes = new byte[length];
            for (i = 0; i < length; i++) {
                int offset = i * 2;
                byte result1 = (byte) ("0123456789abcdef".indexOf(chars[offset]));
                byte result2 = (byte) ("0123456789abcdef".indexOf(chars[offset + 1]));
                result = (byte) (result1 << 4 | result2);
                bytes[i] = result;
            }
            key = (byte) 52;
            result = (byte) (bytes[0] ^ 32);
            bytes[0] = result;
            for (i = 1; i < length; i++) {
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }

            String string = new String(bytes, "UTF-8");
            return string;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
