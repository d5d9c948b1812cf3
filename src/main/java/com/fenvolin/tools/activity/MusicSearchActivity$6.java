/*
 * Handles a list request result much like MusicSearchActivity$5, but it sets the adapter without
 * an animated transition. On success it parses the JSON reply, extracts a list of result maps, and
 * installs a new MusicAdapter in the activity's RecyclerView. Item clicks go to a
 * ListCallbackDispatcher that also holds the adapter, and more-button clicks go to a
 * ListenerAdapter. The shared loading dialog is dismissed on both the success and failure paths.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.MusicAdapter;
import com.fenvolin.tools.databinding.ActivityMusicSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.ListenerAdapter;
import app.listener.ListCallbackDispatcher;

public final class MusicSearchActivity$6 extends ResultCallback {
   public final MusicSearchActivity this$0;

   public MusicSearchActivity$6(MusicSearchActivity activity) {
      super(2);
      this.this$0 = activity;
   }

   @Override
   @SuppressLint("SimpleDateFormat")
   public final void onSuccess(Object result) {
      String json = (String) result;
      // The dialog closes before parsing, so it also closes when the reply cannot be parsed.
      CommonUtils.loadingDialog.dismiss();

      try {
         HashMap<String, Object> response = new Gson().fromJson(json, new MusicSearchActivity$1$1().getType());
         // Serializing again with toJson and parsing with the list token gives a list of HashMaps
         // for MusicAdapter.
         ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(decryptString("3a7e607c6c69637c61"))), new MusicSearchActivity$1$2().getType());
         MusicAdapter adapter = new MusicAdapter(list);
         adapter.setOnItemClickListener(new ListCallbackDispatcher(4, this, adapter));
         adapter.setOnMoreClickListener(new ListenerAdapter(17, this));
         ((ActivityMusicSearchBinding) this.this$0.binding).rv.setAdapter(adapter);
      } catch (JsonSyntaxException | NullPointerException e) {
         // Malformed JSON or a missing field is only logged, and the RecyclerView keeps its
         // previous adapter.
         e.printStackTrace();
      }
   }

   @Override
   public final void onFailure(Exception e) {
      // A failure only closes the loading dialog.
      CommonUtils.loadingDialog.dismiss();
   }

   // Decodes a hex string whose bytes are XOR-chained with a fixed key
   public static String decryptString(String hex) {
      try {
         int length = hex.length() / 2;
         char[] chars = hex.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
         }

         // Here the key is 102 and the first byte is XORed with 0x57. Each later byte is the
         // previous output byte XOR the input byte XOR key.
         byte key = 102;
         byte current = (byte) (bytes[0] ^ 0x57);
         bytes[0] = current;

         for (int i = 1; i < length; i++) {
            current = (byte) (current ^ bytes[i] ^ key);
            bytes[i] = current;
         }

         return new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         // An empty input makes bytes[0] throw, so an empty string is returned.
         return "";
      }
   }

   public static String decode(String hex) {
      try {
         int length = hex.length() / 2;
         char[] chars = hex.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
         }

         byte key = 102;
         byte current = (byte) (bytes[0] ^ 0x57);
         bytes[0] = current;

         for (int i = 1; i < length; i++) {
            current = (byte) (current ^ bytes[i] ^ key);
            bytes[i] = current;
         }

         return new String(bytes, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
}
