/*
 * Decodes the hex-encoded string literals used in this class and copies matching tracks of a media
 * file into a new file without re-encoding. extractAudioTrack scans every track with
 * MediaExtractor, reads each track's format entry under a decoded key, and on a match selects the
 * track and starts a MediaMuxer with that format. It then pumps compressed samples from extractor
 * to muxer until no data is left, and finally stops and releases both.
 */
package com.fenvolin.tools.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioExtractor {

	// Hex string, each byte XOR-chained with the previous decoded byte.
	public static String decodeText(String encryptedString) {
		try {
			// Two hex characters make one byte, so an odd trailing character is ignored; empty
			// input fails at keyBytes[0] below and ends in the catch, returning an empty string.
			final int len = encryptedString.length() / 2;
			final char[] data = encryptedString.toCharArray();
			final byte[] keyBytes = new byte[len];
			for (int i = 0; i < len; i++) {
				// Only lower-case hex digits are found by indexOf; any other character gives -1
				// and corrupts the byte.
				keyBytes[i] = (byte) (("0123456789abcdef".indexOf(data[i * 2]) << 4) | "0123456789abcdef".indexOf(data[i * 2 + 1]));
			}
			final int xorKey = 0xf;
			final int addKey = 0x77;
			// The first byte is XORed with xorKey alone; each later byte is XORed with the
			// previous decoded byte and addKey, so decoding must run left to right.
			byte prev = (byte) (keyBytes[0] ^ xorKey);
			keyBytes[0] = prev;
			for (int i = 1; i < keyBytes.length; i++) {
				byte temp = keyBytes[i];
				byte decryptedByte = (byte) (prev ^ (temp & 0xFF) ^ (int) addKey);
				keyBytes[i] = decryptedByte;
				prev = decryptedByte;
			}
			return new String(keyBytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@SuppressLint("WrongConstant")
	public static boolean extractAudioTrack(String videoPath, String audioPath) throws IOException {
		MediaExtractor audioExtractor = new MediaExtractor();
		audioExtractor.setDataSource(videoPath);
		MediaMuxer mediaMuxer = null;
		int audioTrackIndex = -1;
		int trackCount = audioExtractor.getTrackCount();
		for (int i = 0; i < trackCount; i++) {
			MediaFormat format = audioExtractor.getTrackFormat(i);
			String mediaType = format.getString(decodeText("6273737f"));
			if (mediaType.startsWith(decodeText("6e63667a7137"))) {
				audioExtractor.selectTrack(i);
				// The literal 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, which is why the
				// WrongConstant lint check is suppressed.
				mediaMuxer = new MediaMuxer(audioPath, 0);
				audioTrackIndex = mediaMuxer.addTrack(format);
				mediaMuxer.start();
			}
		}
		if (mediaMuxer == null) {
			return false;
		}
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		info.presentationTimeUs = 0;
		// Every sample must fit in this 500 KiB buffer; readSampleData returns a negative value at
		// the end of the track, which ends the loop.
		ByteBuffer buffer = ByteBuffer.allocate(500 * 1024);
		int sampleSize = 0;
		while ((sampleSize = audioExtractor.readSampleData(buffer, 0)) > 0) {
			info.offset = 0;
			info.size = sampleSize;
			info.flags = audioExtractor.getSampleFlags();
			// Source timestamps and flags are copied unchanged, so the output keeps the original
			// timing.
			info.presentationTimeUs = audioExtractor.getSampleTime();
			mediaMuxer.writeSampleData(audioTrackIndex, buffer, info);
			audioExtractor.advance();
		}
		audioExtractor.release();
		mediaMuxer.stop();
		mediaMuxer.release();
		return true;
	}

}
