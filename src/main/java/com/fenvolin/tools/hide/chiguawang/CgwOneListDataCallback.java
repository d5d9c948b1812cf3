/*
 * Handles the response of a request made through a CgwOneListFragment$3 host. It closes the
 * loading dialog, decrypts the marked section of the response with a Base64 key and IV, and stores
 * the result on the host's fragment. It then opens CgwDetailActivity with that text as an intent
 * extra, while errors only close the dialog.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.content.Intent;
import android.util.Base64;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

public final class CgwOneListDataCallback extends ResultCallback
{
   public final CgwOneListFragment$3 outer;

   @Override
   public final void onSuccess(Object obj)
   {
      String data = (String)obj;
      CommonUtils.loadingDialog.dismiss();
      byte key[] = Base64.decode(decodeString(""), 0);
      byte iv[] = Base64.decode(decodeString(""), 0);
      CgwOneListFragment$3 host = CgwOneListDataCallback.this.outer;
      // The text is written to the fragment first and read back for the extra, so the fragment
      // keeps the latest detail data.
      host.fragment.data = CgwActivity.decrypt(CommonUtils.substringBetween(data, decodeString(""), decodeString("")), key, iv);
      Intent intent = new Intent(host.fragment.context, CgwDetailActivity.class);
      intent.putExtra(decodeString(""), host.fragment.data);
      host.fragment.startActivity(intent);
   }

   public CgwOneListDataCallback(CgwOneListFragment$3 host) {
        super(2);
        this.outer = host;
    }

    /**
     * Uses the same pair-to-byte decoding as the other callbacks, but XORs the first byte with 89
     * and each later byte with its predecessor and 64. For bytes 0x10 and 0x20 the output is 0x49,
     * then 0x49^0x20^0x40 = 0x29.
     */
    public static String decodeString(String encoded) {
        try {
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte)(high | low);
            }
            byte j = (byte)(64 & 255);
            byte k = (byte)(bytes[0] ^ 89);
            bytes[0] = k;
            for (int i = 1; i < len; i++) {
                k = (byte)(k ^ bytes[i] ^ j);
                bytes[i] = k;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exception) {
        CommonUtils.loadingDialog.dismiss();
    }
}
