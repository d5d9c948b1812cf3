/*
 * Handles the result of a search request. On success it parses the JSON response, puts the result
 * list on the activity and installs a fresh adapter on its RecyclerView. Each row click then opens
 * a detail dialog built from that row's map. Both success and error dismiss
 * CommonUtils.loadingDialog. Labels and JSON keys come from stringDecrypt, which reverses a hex
 * encoding with a chained XOR.
 */
package com.fenvolin.tools.activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.HlxAppAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class AppSearchActivity$1 extends ResultCallback {
   public final AppSearchActivity activity;

   public AppSearchActivity$1(AppSearchActivity activity) {
      super(2);
      this.activity = activity;
   }

   public static void showDetailDialog(AppSearchActivity$1 callback, HashMap item) {
      // Round-trips the nested value through JSON so Gson turns the generic object it holds into a
      // string-keyed map.
      HashMap info = (HashMap)(new Gson()).fromJson((new Gson()).toJson(item.get(stringDecrypt(""))), (new AppSearchActivity$3$3()).getType());
      AlertDialog dialog = (new MaterialAlertDialogBuilder(callback.activity.context)).setNeutralButton(stringDecrypt(""), null).setPositiveButton(stringDecrypt(""), null).create();
      dialog.setTitle(String.valueOf(item.get(stringDecrypt(""))));
      StringBuilder message = new StringBuilder();
      message.append(stringDecrypt(""));
      message.append(info.get(stringDecrypt("")));
      message.append(stringDecrypt(""));
      // The field's HTML is rendered, but appending it and calling toString keeps only the
      // characters, so tags vanish and no styling reaches the dialog.
      message.append(HtmlCompat.fromHtml(String.valueOf(item.get(stringDecrypt(""))), 63));
      dialog.setMessage(message.toString());
      dialog.setOnShowListener(new AppDetailDialogShowListener(callback, dialog, info, item));
      dialog.show();
   }

   @Override
   public final void onSuccess(Object result) {
      String responseBody = (String) result;
      // Dismissed before parsing so the loading dialog closes even when parsing fails.
      CommonUtils.loadingDialog.dismiss();
      try {
         HashMap<String,Object> map = new Gson().fromJson(responseBody, new AppSearchActivity$3$1().getType());
         // Replaces the activity's list rather than appending to it, so a new search drops earlier
         // pages; loadMore later appends to this list.
         AppSearchActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new AppSearchActivity$3$2().getType()));
         TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
         BaseAdapter adapter = new HlxAppAdapter(AppSearchActivity.getListmap(activity));
         adapter.setOnItemClickListener((view, position, item) -> showDetailDialog(this, (HashMap) item));
         activity.binding.rv.setAdapter(adapter);
      } catch (JsonSyntaxException | NullPointerException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onError(Exception error) {
      CommonUtils.loadingDialog.dismiss();
   }

   // Decodes a hex string and undoes its chained XOR.
   public static String stringDecrypt(String input) {
      try {
         int length = input.length() / 2;
         char[] hexChars = input.toCharArray();
         byte[] bytes = new byte[length];
         for (int i = 0; i < length; i++) {
            bytes[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
         }
         byte key = (byte) 53;
         bytes[0] = (byte) (bytes[0] ^ 0x45);
         for (int i = 1; i < bytes.length; i++) {
            // Each byte is XORed with the previous already-decoded byte and key 53 (0x35); a
            // decoded 0x10 followed by raw 0x20 gives 0x10^0x20^0x35 = 0x05.
            bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
         }
         return new String(bytes, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Same steps and constants as stringDecrypt above.
    */
   public static String decryptString(String input) {
      try {
         int length = input.length() / 2;
         char[] hexChars = input.toCharArray();
         byte[] bytes = new byte[length];
         for (int i = 0; i < length; i++) {
            bytes[i] = (byte) ("".indexOf(hexChars[i * 2]) << 4 | "".indexOf(hexChars[i * 2 + 1]));
         }
         byte key = (byte) 53;
         bytes[0] = (byte) (bytes[0] ^ 0x45);
         for (int i = 1; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ key);
         }
         return new String(bytes, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
}
