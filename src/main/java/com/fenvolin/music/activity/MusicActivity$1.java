/*
 * Once the media browser connects, points the shared playlist manager at the activity's static
 * media item list.
 */
package com.fenvolin.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import com.fenvolin.music.notification.PlaylistManager;

	public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
		@Override
		public final void onConnected() {
			PlaylistManager.getInstance().mediaItems = MusicActivity.mediaItemList;
		}
	}
