/*
 * Downloads an image over HttpURLConnection and decodes it with BitmapFactory. The URL is
 * percent-encoded first, using an allow set decoded by unscramble. Only an HTTP 200 response is
 * decoded; any other outcome ends in an IOException after the streams are closed.
 */
package com.fenvolin.tools.widget.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpBitmapFetcher implements BitmapFetcher {
    public final int connectTimeout, readTimeout;

    static {
        unscramble("3d11776965737400037064696c657374232b70");
    }

    public HttpBitmapFetcher(Context context) {
        context.getApplicationContext();
        // Timeouts are in milliseconds: 5 seconds to connect and 20 seconds per read.
        this.connectTimeout = 5000;
        this.readTimeout = 20000;
    }

    @Override
    public Bitmap download(final String imageUrl) throws IOException {
        // Uri.encode leaves the characters in the decoded allow set unescaped and percent-encodes
        // every other character.
        String url = Uri.encode(imageUrl, unscramble("3d11776965737400037064696c657374232b70"));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(this.connectTimeout);
        conn.setReadTimeout(this.readTimeout);
        InputStream in = null;
        // getInputStream throws for failed requests, including HTTP error statuses, so the error
        // path must run before the response code is checked.
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            // The error body is read into a 32 KB buffer and discarded until end of stream, then
            // closed. Read errors during draining are swallowed so the original exception
            // survives.
            InputStream err = conn.getErrorStream();
            byte[]data = new byte[1024 * 32];
            try {
                int count = -1;
                // Drain the error stream so the connection can be released.
                while(err != null && (count = err.read(data, 0, data.length)) != -1){
                }
            }catch (IOException forever) {
            }finally {
                if(err != null){
                    try{
                        err.close();
                    }catch (Exception ignore){
                    }
                }
            }
            // The caller sees the original failure from getInputStream, not anything raised while
            // draining.
            throw e;
        }

        // Only 200 counts as success. Other 2xx codes and redirects that were not followed fall
        // through to the exception branch.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            try {
                // BitmapFactory.decodeStream returns null rather than throwing when the bytes are
                // not a decodable image, so callers can receive null.
                return BitmapFactory.decodeStream(new BufferedInputStream(in, 1024 * 32));
            } finally {
                try {
                    in.close();
                } catch (final Exception ignore) {
                }
                // The stream is closed and the connection disconnected even when decoding throws.
                conn.disconnect();
            }
        } else {
            if (in != null) {
                try {
                    in.close();
                } catch (final Exception ignore) {
                }
            }
            // The message is a decoded prefix followed by the numeric status, for example the
            // prefix plus 404.
            throw new IOException(unscramble(
                    "34567e747037206566766264752634757a777b7336256c6f6e3a206564716d736f6437317e797337")
                    + conn.getResponseCode());
        }
    }

    // Decodes a hex string with a rolling XOR.
    public static String unscramble(String scrambled) {

        String result = "";
        try {
            // Each pair of hex digits becomes one byte, so a trailing odd character is ignored. An
            // empty input makes the index-0 access below throw, which is caught, so the method
            // returns "".
            int partitionLength = scrambled.length() / 2;
            char[] partition = scrambled.toCharArray();
            byte[] encryptedPartition = new byte[partitionLength];
            String hexKey = "0123456789abcdef";
            for (int index = 0; index < encryptedPartition.length; index++) {
                // Only lowercase digits are found in the hex alphabet; indexOf yields -1 for any
                // other character.
                encryptedPartition[index] = (byte) ((hexKey.indexOf(partition[index * 2]) << 4) | hexKey.indexOf(partition[index * 2 + 1]));
            }

            byte constant = 'r';
            byte previous = '}';
            // The first byte is XORed only with the seed '}'. Every later byte is XORed with the
            // constant 'r' and with the running value of the previous decoded byte, so each output
            // depends on all the bytes before it.
            previous ^= encryptedPartition[0];
            encryptedPartition[0] = previous;
            for (int index = 1; index < encryptedPartition.length; index++) {
                previous ^= encryptedPartition[index] ^ constant;
                encryptedPartition[index] = previous;
            }
            // Any exception, including an unsupported charset or a bad index, is printed and
            // leaves result as the empty string.
            result = new String(encryptedPartition, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
