/*
 * Extracts a zip file into a target directory, reading entries in order from one ZipInputStream.
 * Directory entries become folders. File entries are written to disk, with parent folders created
 * as needed and existing files overwritten. Every output path goes through entryFile(), which
 * throws before anything is written if the entry would resolve outside the target.
 */
package com.fenvolin.tools.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    static {
        decode("510802");
    }

    public static void unzip(String zipFile, String path) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry == null) {
                inZip.close();
                return;
            }
            String szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // Zip directory names end in '/', and that character is dropped before the folder
                // is made.
                String szName2 = szName.substring(0, szName.length() - 1);
                File folder = entryFile(path, szName2);
                folder.mkdirs();
            } else {
                Log.e(decode("510802"), path + File.separator + szName);
                File file = entryFile(path, szName);
                if (!file.exists()) {
                    Log.e(decode("510802"), decode("482a0c1f0e0a5e4f07165e5d141e1244") + path + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // The stream reads only the current entry's data and returns -1 at its end. Each
                // chunk of up to 1024 bytes is written and flushed.
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inZip.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
    }

    private static File entryFile(String path, String name) throws IOException {
        // Canonical paths resolve ".." and symbolic links. For example, path /data/out with name
        // ../x gives /data/x, which fails both tests below, so the method throws.
        String basePath = new File(path + File.separator).getCanonicalPath();
        File file = new File(path + File.separator + name);
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing as a child of
        // /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }

    /**
     * 解密
     *
     * @param hex 数字正文
     * @return 字符串
     */
    public static String decode(String hex) {
        // Uses the same scheme as the other helpers: the first byte is XORed with 0x0B, and each
        // later byte with the decoded byte before it and with 0x1B.
        try {
            final int len = hex.length() / 2;
            final char[] cArray = hex.toCharArray();
            final byte[] b = new byte[len];
            for (int index = 0; index < len; ++index) {
                final int pos = index * 2;
                final int high = "0123456789abcdef".indexOf(cArray[pos]) << 4;
                b[index] = (byte) (high | "0123456789abcdef".indexOf(cArray[pos + 1]));
            }
            final byte seed = 0x1B;
            b[0] ^= (byte) 0x0B;
            for (int index = 1; index < b.length; ++index) {
                b[index] ^= b[index - 1];
                b[index] ^= seed;
            }
            return new String(b, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
