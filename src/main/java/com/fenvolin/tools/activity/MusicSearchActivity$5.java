/*
 * Handles the result of a list request. On success it parses the JSON reply, pulls out a list of
 * result maps, and shows them in the activity's RecyclerView through a new MusicAdapter with item
 * and more-button listeners attached. An AutoTransition starts before the adapter is set, so the
 * change animates. Both outcomes dismiss the shared loading dialog first.
 */
package com.fenvolin.tools.activity;

import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.navigation.ui.MusicListCallback;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.MusicAdapter;
import com.fenvolin.tools.databinding.ActivityMusicSearchBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicSearchActivity$5 extends ResultCallback {
   public final MusicSearchActivity this$0;

   public MusicSearchActivity$5(MusicSearchActivity activity) {
      super(2);
      this.this$0 = activity;
   }

   @Override
   public final void onFailure(Exception e) {
      // A failure only closes the loading dialog, and the current list stays as it was.
      CommonUtils.loadingDialog.dismiss();
   }

   @Override
   public final void onSuccess(Object result) {
      String json = (String) result;
      MusicSearchActivity activity = this.this$0;
      CommonUtils.loadingDialog.dismiss();

      try {
         HashMap<String, Object> response = new Gson().fromJson(json, new MusicSearchActivity$6$1().getType());
         // The value is serialized again with toJson and parsed as a typed list of HashMaps, which
         // MusicAdapter receives.
         ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(decryptString("3101131d071805"))), new MusicSearchActivity$6$2().getType());
         // beginDelayedTransition must run before setAdapter so that the change it records is
         // animated.
         TransitionManager.beginDelayedTransition(((ActivityMusicSearchBinding) activity.binding).rv, new AutoTransition());
         MusicAdapter adapter = new MusicAdapter(list);
         // The item listener receives both this callback and the adapter, and the more listener
         // receives only this callback.
         adapter.setOnItemClickListener(new MusicListCallback(8, this, adapter));
         adapter.setOnMoreClickListener(new ItemCallbackDispatcher(18, this));
         ((ActivityMusicSearchBinding) activity.binding).rv.setAdapter(adapter);
      } catch (JsonSyntaxException | NullPointerException e) {
         e.printStackTrace();
      }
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

         // The chaining is the same as in the other decryptString copies, but with key 2 and
         // first-byte constant 0x50. A hex string made for one class therefore gives different
         // bytes in another.
         byte key = 2;
         byte current = (byte) (bytes[0] ^ 0x50);
         bytes[0] = current;

         for (int i = 1; i < length; i++) {
            current = (byte) (current ^ bytes[i] ^ key);
            bytes[i] = current;
         }

         return new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         // An empty or unreadable input is logged and yields an empty string.
         return "";
      }
   }
}
