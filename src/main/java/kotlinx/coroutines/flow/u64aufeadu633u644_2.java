package kotlinx.coroutines.flow;

import android.util.Base64;

/** Outlined Base64 decoding of a stored id. */
public final class u64aufeadu633u644_2 {
    public static byte[] بﺙذن(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
