/*
 * Reacts to one broadcast action. When the intent's integer extra equals 6, it reads a parcelable
 * extra as an Aria DownloadEntity and has MediaScannerConnection scan that entity's filePath, with
 * LoadMoreListener as the callback. The action and extra keys are stored encoded and turned into
 * text by the companion's decodeString, which uses the same chained XOR scheme as Application's
 * but with its own constants.
 */
package com.fenvolin.tools.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Parcelable
import com.arialyy.aria.core.download.DownloadEntity
import helper.LoadMoreListener
import java.nio.charset.Charset
import java.util.Objects

class ScanReceiver : BroadcastReceiver() {
    @Override
    override fun onReceive(context: Context, intent: Intent) {
        // Objects.equals lets an intent with a null action fall through without error.
        if (Objects.equals(
                intent.action,
                decodeString("69060e1d0b1e00070d0103121d1c050b1702081314")
            )
        ) {
            // A missing extra gives -1, so it never matches 6.
            val statusCode: Int = intent.getIntExtra(
                decodeString("69060e1d0b1e00070d011912000004"),
                -1
            )
            if (statusCode == 6) {
                val parcelableExtra: Parcelable? = intent.getParcelableExtra(
                    decodeString("69060e1d0b1e00070d010f1e0f080818")
                )
                // An absent extra throws NullPointerException here, before the cast is reached.
                Objects.requireNonNull(parcelableExtra)
                // A parcelable of another type fails the cast with ClassCastException. The null
                // MIME array lets the scanner infer the type from the file name.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf((parcelableExtra as DownloadEntity).filePath),
                    null,
                    LoadMoreListener(context)
                )
            }
        }
    }
    companion object {
        // Decodes a hex string whose bytes are XOR-chained with a fixed key
        @JvmStatic
        fun decodeString(encoded: String) : String {
            // Decoding is the same as in Application, but with key 21 and first mask 0x28.
            // Example: "2a16" gives 0x2a xor 0x28 = 0x02, then k = 21 xor 2 = 23, and 0x16 xor
            // 0x17 = 0x01.
            return try {
                val length = encoded.length / 2
                val bytes = encoded.toCharArray()
                val array = ByteArray(length)
                for (i in 0 until length) {
                    val pos = i*2
                    array[i] = (("0123456789abcdef".indexOf(bytes[pos ]) shl 4) or  ("0123456789abcdef".indexOf(bytes[pos + 1]))).toByte()
                }
                val key = 21
                val b = (0x28 xor array[0].toInt()).toByte()
                array[0] = b
                var previous = b
                for (j in 1 until length) {
                    val k = key xor previous.toInt()
                    previous = (k xor array[j].toInt()).toByte()
                    array[j] = previous
                }
                String(array, Charset.forName("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
