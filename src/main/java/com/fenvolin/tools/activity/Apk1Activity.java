/*
 * Hands an incoming data URI to another app. initActivity checks the launch intent for a URI and
 * passes it to openFileNew, which starts an implicit intent of a set action, category and MIME
 * type with read access, then closes this activity and those below it in the task.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityApk1Binding;

public class Apk1Activity extends BaseActivity<ActivityApk1Binding> {
    
    /**
     * Grants read permission on the URI to this app's own package before building the intent. Any
     * failure, such as no app handling the intent, is only logged, and this activity then stays
     * open.
     */
    private void openFileNew(Context context, Uri file) {
        try {
            context.grantUriPermission(context.getPackageName(), file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(stringDecrypt("", 71));
            intent.addCategory(stringDecrypt("", 71));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(file, stringDecrypt("", 71));
            context.startActivity(intent);
            // Runs only after startActivity returns, so the task is closed only once the launch
            // has been issued.
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Decodes an obfuscated string literal
    public static String stringDecrypt(String src, int key) {
        try {
            byte[] ret;
            int len = src.length() / 2;
            char[] ch = src.toCharArray();
            ret = new byte[len];
            for (int i = 0; i < len; ++i) {
                ret[i] = (byte)("".indexOf(ch[2 * i]) <<4 | "".indexOf(ch[2 * i + 1]));
            }
            byte prev = (byte) (key ^ 0x7d);
            ret[0] ^= 0x2a;
            for (int i = 1; i < len; ++i) {
                ret[i] ^= ret[i - 1] ^ prev;
            }
            return new String(ret, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        {
            // Without a data URI nothing is launched and the activity simply stays open.
            if ((getIntent().getData() != null)) {
                openFileNew(Apk1Activity.this, getIntent().getData());
            }
        }
    }
}
