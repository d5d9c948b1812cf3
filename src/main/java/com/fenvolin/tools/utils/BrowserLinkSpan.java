/*
 * A clickable text span that opens BrowserActivity when tapped. It passes its stored url as an
 * intent extra, and decodes the extra's key inline from a three-byte hex literal.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvolin.tools.BrowserActivity;

public final class BrowserLinkSpan extends ClickableSpan {
	public final Context context;
	public final String url;

	@Override
	public final void onClick(View widget) {
		// Decode the intent extra key: hex string, each byte XOR-chained with the previous decoded byte.
		String extraKey;
		try {
			final char[] data = "430f16".toCharArray();
			final byte[] keyBytes = new byte[3];
			for (int i = 0; i < 3; i++) {
				keyBytes[i] = (byte) (("0123456789abcdef".indexOf(data[i * 2]) << 4) | "0123456789abcdef".indexOf(data[i * 2 + 1]));
			}
			// Uses its own keys, unlike decodeText: the first byte is XORed with 0x36, and each
			// later byte is XORed with the previous decoded byte and 8.
			byte prev = (byte) (keyBytes[0] ^ 0x36);
			keyBytes[0] = prev;
			for (int i = 1; i < 3; i++) {
				prev = (byte) (prev ^ keyBytes[i] ^ 8);
				keyBytes[i] = prev;
			}
			extraKey = new String(keyBytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// If decoding fails, the url is still sent, but under an empty key.
			extraKey = "";
		}
		context.startActivity(new Intent(context, BrowserActivity.class).putExtra(extraKey, url));
	}

	public BrowserLinkSpan(Context context, String url) {
		super();
		this.context = context;
		this.url = url;
	}
}
