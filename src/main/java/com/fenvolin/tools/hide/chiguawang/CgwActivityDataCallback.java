/*
 * Handles the response of a request made through a CgwActivity$1 host. On success it closes the
 * loading dialog, cuts the marked section out of the returned text and decrypts it with a Base64
 * key and IV, then stores the plain JSON on the host's activity. It then parses that JSON, takes
 * one list out of it, and sets up a two-page ViewPager2 with swiping turned off, whose first page
 * receives the list as JSON. The loading dialog is dismissed on both success and error, so it must
 * be showing before the request is sent.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class CgwActivityDataCallback extends ResultCallback
{
   /**
    * Host whose activity supplies the context, the view binding and the data field written on
    * success.
    */
   public final CgwActivity$1 outer;

   @Override
   public final void onSuccess(Object obj)
   {
      String data = (String)obj;
      // Dismissed before any parsing, so the dialog closes even if a later step throws.
      CommonUtils.loadingDialog.dismiss();
      byte key[] = Base64.decode(decodeString(""), 0);
      byte iv[] = Base64.decode(decodeString(""), 0);
      CgwActivity$1 host = CgwActivityDataCallback.this.outer;
      // Only the text between the two markers is decrypted, and the rest of the response is
      // discarded.
      data = CgwActivity.decrypt(CommonUtils.substringBetween(data, decodeString(""), decodeString("")), key, iv);
      // The raw decrypted JSON is kept on the activity in addition to the list handed to the first
      // page below.
      host.activity.data =data;
      Object v = new Gson().fromJson(data, new CgwActivity$1$3$1().getType());
      HashMap<String,Object> map = (HashMap)v;
      // The chosen value is serialized back to JSON and parsed again, which turns Gson's generic
      // nested objects into a typed list of string-keyed maps.
      ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>)new Gson().fromJson(new Gson().toJson(map.get(decodeString("")))
      , new CgwActivity$1$3$2().getType());
      ArrayList<Fragment> fragments = new ArrayList<Fragment>();
      Bundle bundle = new Bundle();
      // Only CgwOneFragment gets the list through its arguments, and CgwTwoFragment is created
      // without arguments.
      bundle.putString(decodeString(""), new Gson().toJson(list));
      Fragment fragment = new CgwOneFragment();
      fragment.setArguments(bundle);
      fragments.add(fragment);
      fragments.add(new CgwTwoFragment());
      CgwActivity$1 host2 = CgwActivityDataCallback.this.outer;
      // The host's context must be a FragmentActivity or this cast throws.
      LanZouViewPager2Adapter adapter = new LanZouViewPager2Adapter((FragmentActivity) host2.activity.context, fragments);
      host2.activity.binding.viewPager.setAdapter(adapter);
      // Swiping is disabled, so pages change only through code.
      host2.activity.binding.viewPager.setUserInputEnabled(false);
   }

   public CgwActivityDataCallback(CgwActivity$1 host)
   {
      super(2);
      this.outer = host;
   }

   /**
    * Maps each two-character pair to one byte, using each character's position in a lookup string
    * as the high and low nibble. It then XORs the first byte with 81 and each later byte with the
    * previous output and 50. For bytes 0x10 and 0x20 the output is 0x41, then 0x41^0x20^0x32 =
    * 0x53. Any exception is printed and an empty string is returned.
    */
   public static String decodeString(String s) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte i = (byte) 50;
            byte x = (byte) (81 & 255 ^ bytes[0]);
            bytes[0] = x;
            for (int j = 1; j < len; j++) {
                byte b = (byte) (x ^ bytes[j] ^ i);
                bytes[j] = b;
                x = b;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

   @Override
   public final void onError(Exception exception)
   {
      // Only the dialog is closed, and the pager is left without an adapter.
      CommonUtils.loadingDialog.dismiss();
   }
}
