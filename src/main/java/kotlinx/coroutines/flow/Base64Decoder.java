/*
 * Decodes Base64 with the default flags, which also accept the unwrapped output of encodeId.
 */
package kotlinx.coroutines.flow;

import android.util.Base64;

/** Outlined Base64 decoding of a stored id. */
public final class Base64Decoder {
    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
