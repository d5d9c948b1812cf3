/*
 * A single static array shared by the whole process.
 */
package util;

/**
 * Shared scratch buffer of 64 chars (one SHA-256 digest in hex), read by BannerAdapter before its
 * Glide lookup.
 */
public final class ItemClickListener {
    /**
     * Its contents are whatever the last writer left there.
     */
    public static final char[] chars = new char[64];
}
