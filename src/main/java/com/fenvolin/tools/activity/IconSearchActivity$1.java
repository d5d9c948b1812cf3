/*
 * Handles the reply to the pull-to-refresh request sent by IconSearchActivity.onRefresh, holding
 * the activity in outer. On success it first stops the refresh indicator as successful. It then
 * parses the JSON body in three steps: the top object, then an object nested under one key, then a
 * list of row maps nested under another. It stores that list as the activity's listmap and shows
 * it through a new IconAdapter in a three-column grid. On error it only stops the indicator as
 * failed.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.IconAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconSearchActivity$1 extends ResultCallback {
   public final IconSearchActivity outer;

   public IconSearchActivity$1(IconSearchActivity activity) {
      super(2);
      this.outer = activity;
   }

   @Override
   public final void onSuccess(Object o) {
      String responseBody = (String) o;
      // Finishing the refresh before parsing means the spinner stops even when parsing below
      // throws.
      this.outer.binding.srl.finishRefresh(true);

      try {
         // The current rows are emptied before the new list is assigned, so a parse failure after
         // this point leaves them empty.
         IconSearchActivity.getListmap(this.outer).clear();
         Gson gs = new Gson();
         // Gson yields untyped nested values, so each one is written back to JSON with toJson and
         // read again with a TypeToken to get a typed HashMap or ArrayList.
         HashMap map = (HashMap) gs.fromJson(responseBody, new IconSearchActivity$3$1().getType());
         Gson _d = new Gson();
         HashMap data = (HashMap) _d.fromJson(_d.toJson(map.get(decodeString(""))), new IconSearchActivity$3$2().getType());
         Gson _l = new Gson();
         IconSearchActivity.setListmap(this.outer, (ArrayList) _l.fromJson(_l.toJson(data.get(decodeString(""))), new IconSearchActivity$3$3().getType()));
         TransitionManager.beginDelayedTransition(this.outer.binding.rv, new AutoTransition());
         BaseAdapter adapter = new IconAdapter(IconSearchActivity.getListmap(this.outer));
         // The listener looks the row up by position at click time, so it reads whichever list
         // listmap holds then, and copies that row's "src" value as plain text.
         adapter.setOnItemClickListener((v, position, item) -> {
            ((ClipboardManager) this.outer.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(decodeString(""), IconSearchActivity.getListmap(this.outer).get(position).get("src").toString()));
         });
         // Results are laid out three items per row.
         this.outer.binding.rv.setLayoutManager(new GridLayoutManager(this.outer.context, 3));
         this.outer.binding.rv.setAdapter(adapter);
      } catch (JsonSyntaxException | NullPointerException __e) {
         __e.printStackTrace();
      }

   }

   @Override
   public final void onError(Exception __err) {
      // A failed request leaves listmap and the adapter untouched.
      this.outer.binding.srl.finishRefresh(false);
   }

   // Decodes a string stored as character pairs, each mapped to a byte and XOR-chained
   public static String decodeString(String decode) {
      try {
         // Every two input characters make one byte, so a trailing odd character is ignored.
         int length = decode.length() / 2;
         char[] ch = decode.toCharArray();
         byte[] btb = new byte[length];

         for (int i = 0; i < length; ++i) {
            int posi = i * 2;
            // The first character's position in the lookup string gives the high four bits and the
            // second's gives the low four.
            int high = "".indexOf(ch[posi]) << 4;
            btb[i] = (byte) ("".indexOf(ch[posi + 1]) | high);
         }

         byte key = (byte) 40;
         // Example with bytes 0x10, 0x20: the first becomes 0x10^0x42=0x52, and the second becomes
         // 0x52^0x20^0x28=0x5A, each byte chained to the one decoded before it.
         byte temp = (byte) (btb[0] ^ 0x42);
         btb[0] = temp;

         for (int i = 1; i < length; ++i) {
            temp = (byte) (temp ^ btb[i] ^ key);
            btb[i] = temp;
         }

         return new String(btb, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Runs the same steps with the same constants as decodeString.
    */
   public static String decode(String decode) {
      try {
         int length = decode.length() / 2;
         char[] ch = decode.toCharArray();
         byte[] btb = new byte[length];

         for (int i = 0; i < length; ++i) {
            int posi = i * 2;
            int high = "".indexOf(ch[posi]) << 4;
            btb[i] = (byte) ("".indexOf(ch[posi + 1]) | high);
         }

         byte key = (byte) 40;
         byte temp = (byte) (btb[0] ^ 0x42);
         btb[0] = temp;

         for (int i = 1; i < length; ++i) {
            temp = (byte) (temp ^ btb[i] ^ key);
            btb[i] = temp;
         }

         return new String(btb, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
}
