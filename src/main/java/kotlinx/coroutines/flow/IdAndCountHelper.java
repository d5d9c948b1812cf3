/*
 * Derives a fixed per-device id and its stored form, and shortens counts for labels. The stored
 * form is reversed by Base64Decoder.decode followed by xorWithVersion with the same version,
 * because XOR undoes itself.
 */
package kotlinx.coroutines.flow;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.util.Locale;
import java.util.UUID;

/**
 * The image loader's displayer (DisplayOptions.Builder.displayer), and outlined helpers: the
 * device id and its stored form, and short counts.
 */
public final class IdAndCountHelper {

    /** A stable device id: the name-based (MD5) UUID of the Android id, as 32 upper-case hex digits. */
    public static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // String.valueOf turns a null id into the text "null", so a missing id still yields one
        // fixed UUID; removing the dashes leaves 32 hex digits.
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString().replace("-", "").toUpperCase(Locale.ROOT);
    }

    /** Stored form of an id: each byte XOR-ed with the key version, then Base64. */
    public static String encodeId(byte[] data, int version) {
        // NO_WRAP gives a single line with no trailing newline.
        return Base64.encodeToString(xorWithVersion(data, version), Base64.NO_WRAP);
    }

    /** Undoes the XOR of encodeId on Base64-decoded bytes (see Base64Decoder). */
    public static byte[] xorWithVersion(byte[] data, int version) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Only the low eight bits of version survive the cast; with version 3, 0x41 becomes
            // 0x42 and 0x42 turns back into 0x41.
            out[i] = (byte) (data[i] ^ version);
        }
        return out;
    }

    /** A count for a label: exact, or shortened to one decimal with k, M or G. */
    public static String formatCount(int count, boolean exact) {
        // Negative counts also take this branch and stay exact.
        if (exact || count < 1000) {
            return String.valueOf(count);
        }
        // exp counts whole groups of thousands: 1500 gives log10 ≈ 3.18, /3 ≈ 1.06, so 1;
        // 2,500,000 gives ≈ 2.13, so 2. An int never exceeds about 2.1e9, so exp stays at most 3.
        int exp = (int) (Math.log10(count) / 3);
        // exp - 1 picks the suffix: 1500 / 1000 prints 1.5k, and 2,500,000 / 1000² prints 2.5M.
        return String.format(Locale.ROOT, "%.1f%c", count / Math.pow(1000, exp), "kMG".charAt(exp - 1));
    }
}
