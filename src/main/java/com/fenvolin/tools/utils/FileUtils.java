/*
 * Resolves content and document URIs to file-system paths and offers small file helpers.
 * getPathFromUri picks a branch by document authority or URI scheme and, for provider-backed URIs,
 * asks queryDataColumn for one column of the first matching row; results are then URL-decoded. The
 * other methods check, create or empty files and directories and decode a reduced bitmap.
 * Constants are hex-encoded and decoded by this class's own decodeString, whose keys differ from
 * DownloadTask's, so encoded constants cannot be moved between the two classes.
 */
package com.fenvolin.tools.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;

/**
 * 文件操作工具类
 */
public final class FileUtils {

    /**
     * 通过uri获取文件真实路径
     */
    @Nullable
    public static String getPathFromUri(final Context context, final Uri uri) {
        String result = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (decodeString("670e00414d0d08141f040f48491f0e13151e0d0f1d05191f1104004948090e141a0a091805").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on an encoded separator; split[1] is read without a
                // length check, so an id lacking it throws ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(decodeString("3e"));
                final String type = split[0];
                if (decodeString("740019060e1109").equalsIgnoreCase(type))
                    result = Environment.getExternalStorageDirectory() + decodeString("2b") + split[1];
            } else if (decodeString("670e00414d0d08141f040f485c001f1b1d0f0315035f48091a1b00010c07155f48090e141a0a091805").equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // An id with this prefix already holds the path, so it is returned directly and
                // skips the URL decoding at the end.
                if (!TextUtils.isEmpty(id) && id.startsWith(decodeString("7611144f")))
                    return id.replaceFirst(decodeString("7611144f"), "");
                // Other ids must be numeric: Long.valueOf throws NumberFormatException otherwise,
                // and nothing here catches it.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(decodeString("670e03181309184c170249091a1b00010c07155e5d07150c07083e39091a1b00010c0715")), Long.valueOf(id));
                result = queryDataColumn(context, contentUri, null, null);
            } else if (decodeString("670e00414d0d08141f040f485c001f1b1d0f0315035f410a030f0a4d48090e141a0a091805").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(decodeString("3e"));
                final String type = split[0];
                // If the type matches none of the three media kinds, contentUri stays null and is
                // still passed to queryDataColumn, whose catch-all turns a failed query into null.
                Uri contentUri = null;
                if (decodeString("6d060e0400").equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if (decodeString("721d0f0308").equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if (decodeString("6516130f04").equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                final String selection = decodeString("5b340f5b00");
                final String[] selectionArgs = {
                        split[1]
                };
                result = queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            // Non-document URIs are chosen by case-insensitive scheme: one is queried through the
            // provider, the other yields its path directly.
            if (decodeString("670e0318130918").equalsIgnoreCase(uri.getScheme()))
                result = queryDataColumn(context, uri, null, null);
            else if (decodeString("620d070b").equalsIgnoreCase(uri.getScheme()))
                result = uri.getPath();
        }
        // A decoding failure returns null rather than the undecoded path.
        if (result != null) {
            try {
                result = URLDecoder.decode(result, decodeString("5103106917"));
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public static boolean fileExists(final String path) {
        return new File(path).exists();
    }

    /**
     * 获取本地存储路径
     *
     * @return 外部存储的绝对路径
     */
    @NonNull
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 创建目录
     *
     * @param dirPath 要创建的路径
     */
    public static void mkdirsIfMissing(String dirPath) {
        if (!fileExists(dirPath)) {
            File file = new File(dirPath);
            // The result of mkdirs is ignored, so a failed creation goes unreported.
            file.mkdirs();
        }
    }

    /**
     * 判断路径是否为已存在的文件
     */
    public static boolean isFile2(String file) {
        if (!fileExists(file)) {
            return false;
        } else {
            return new File(file).isFile();
        }
    }

    @Nullable
    public static String queryDataColumn(final Context context, final Uri uri, final String s, final String[] selectionArgs) {
        Cursor cursor = null;
        final String column = decodeString("5b39071717");
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, s, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }


    /**
     * 解码位图，宽高均不小于2048时按2的幂采样缩小
     */
    public static Bitmap decodeSampledBitmap(String imageFile) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageFile, options);

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        final int limit = 1024;
        // Example: 5000 by 3000 has halves 2500 and 1500, both at least 1024, so the size doubles
        // to 2; then 1250 and 750 stop the loop. A 1500 by 4000 image keeps 1, since half width
        // 750 is below the limit.
        if (height > limit || width > limit) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= limit
                    && (halfWidth / inSampleSize) >= limit) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFile, options);
    }

    /**
     * 清空文件内容
     */
    public static void truncateFile(String filePath) {
        // Parent directories are made only when a separator appears after the first character, so
        // a bare name or a path like /name skips this step.
        int index = filePath.lastIndexOf(File.separator);
        if (index > 0) {
            String dirPath = filePath.substring(0, index);
            mkdirsIfMissing(dirPath);
        }
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileWriter writer = null;
        try {
            // Opening in non-append mode truncates the file; the empty write leaves it at zero
            // length. IOExceptions are only printed.
            writer = new FileWriter(new File(filePath), false);
            String text = "";
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解码字符串
     */
    public static String decodeString(final String encoded) {
        try {
            final byte[] bytes = new byte[encoded.length() / 2];
            final char[] chars = encoded.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                final int pos = i * 2;
                final int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                final int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }
            final byte firstKey = 4;
            final byte chainKey = 2;
            bytes[0] = (byte) (bytes[0] ^ firstKey);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ chainKey);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
