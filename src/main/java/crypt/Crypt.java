/*
 * Signs requests by hashing the UTF-8 bytes of a text with MD5 and writing the digest as
 * fixed-width hex.
 */
package crypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Crypt {
    public static final class Companion {
        /** A request signature: the MD5 of the text as 32 lower-case hex digits. */
        public static String crypt(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                // Signum 1 reads the digest as unsigned, and %032x pads with zeros, so a digest
                // whose first byte is 0x0a still starts with "0a" and has 32 digits.
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
