/*
 * Decodes two hex-encoded constants when the class first loads and discards the results, so
 * loading only sets DEFAULT_VALUE to 0 and, if decoding fails, prints a stack trace.
 */
package com.fenvolin.tools.utils;

public final class StringVerifier {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
		checkString("46211035310d15");
		checkString("46030b180e1c0b1903070a1f12070a041e0c");
	}

	/**
	 * 解码字符串，结果不使用
	 */
	public static void checkString(String encoded) {
		try {
			final byte[] bytes = new byte[encoded.length() / 2];
			final char[] chars = encoded.toCharArray();
			for (int i = 0; i < bytes.length; i++) {
				final int pos = i * 2;
				final int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
				final int low = "0123456789abcdef".indexOf(chars[pos + 1]);
				bytes[i] = (byte) (high | low);
			}
			// Keys 7 and 16 match neither other decodeString, so inputs are not interchangeable
			// with theirs.
			final byte firstKey = 7;
			final byte chainKey = 16;
			bytes[0] = (byte) (bytes[0] ^ firstKey);
			for (int i = 1; i < bytes.length; i++) {
				bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ chainKey);
			}
			new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
