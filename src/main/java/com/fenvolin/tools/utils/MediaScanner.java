/*
 * Scans one media file: the constructor connects at once, and when the connection arrives the path
 * and mimeType set beforehand are scanned, then both cleared, so later assignments are never
 * scanned.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
	public String path;
	public String mimeType;

	public MediaScanner(Context context) {
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	@Override
	public final void onMediaScannerConnected() {
		if (path != null) {
			connection.scanFile(path, mimeType);
		}
		path = null;
		mimeType = null;
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
	}
}
