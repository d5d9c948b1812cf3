/*
 * Handles the result of a request for one song's details. On success it parses the JSON reply into
 * nested maps, builds a timestamped lyric text from a list of line entries when one is present,
 * and then offers download choices in a single-choice dialog. A choice is added only when the
 * captured txt string contains a matching marker, and the choice's label is cut out of txt. The
 * shared loading dialog in CommonUtils is dismissed on both success and failure. JSON keys, labels
 * and markers are stored as hex strings and turned into text by decryptString before use.
 */
package com.fenvolin.tools.activity;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicSearchActivity$1 extends ResultCallback {
   /**
    * Holds the built lyric text. It is assigned only when a non-empty line list arrives, so
    * otherwise an earlier value, or null, remains.
    */
   public StringBuilder lyricBuilder;
   public final MusicSearchActivity this$0;
   /**
    * Text captured at construction. Its contents decide which download choices appear and supply
    * each choice's label fragment.
    */
   public final String val$txt;

   public MusicSearchActivity$1(MusicSearchActivity activity, String txt) {
      super(2);
      this.this$0 = activity;
      this.val$txt = txt;
   }

   @Override
   public final void onFailure(Exception e) {
      // A failure only closes the loading dialog; nothing else is shown.
      CommonUtils.loadingDialog.dismiss();
   }

   @Override
   public final void onSuccess(Object result) {
      String json = (String) result;
      String txt = this.val$txt;
      // The dialog is dismissed before parsing, so the spinner closes even when parsing fails
      // below.
      CommonUtils.loadingDialog.dismiss();
      HashMap<String, Object> detail;
      ArrayList<String> options;
      ArrayList<String> types;
      boolean contains;
      try {
         // Each nesting level is serialized again with toJson and parsed into a HashMap. This
         // replaces Gson's generic map values with the concrete type that the later get calls use.
         HashMap<String, Object> response = new Gson().fromJson(json, new MusicSearchActivity$2$1().getType());
         HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(response.get(decryptString("5c130303"))), new MusicSearchActivity$2$2().getType());
         detail = new Gson().fromJson(new Gson().toJson(data.get(decryptString("4b0a171f18111e1f"))), new MusicSearchActivity$2$3().getType());
         // The line list is parsed only when the String.valueOf form of the entry differs from a
         // decoded constant. A missing key is compared as the text "null".
         if (!String.valueOf(data.get(decryptString("54080719130c11"))).equals(decryptString("560d0f16"))) {
            ArrayList<HashMap<String, Object>> lines = new Gson().fromJson(new Gson().toJson(data.get(decryptString("54080719130c11"))), new MusicSearchActivity$2$4().getType());
            // An empty list leaves lyricBuilder unchanged.
            if (lines.size() != 0) {
               // Each line: formatted timestamp (seconds converted to millis) followed by its text
               lyricBuilder = new StringBuilder();
               for (int i = 0; i < lines.size(); i++) {
                  // The time value is parsed as a double and truncated by the int cast before
                  // scaling. For example, 12.75 becomes 12, then 12000 ms for formatDuration, so
                  // sub-second parts are dropped. Each line is framed by decoded delimiter
                  // strings.
                  lyricBuilder.append(decryptString("63"))
                        .append(CommonUtils.formatDuration(Long.parseLong(String.valueOf((int) Double.parseDouble(String.valueOf(lines.get(i).get(decryptString("4c0b121e")))) * 1000))))
                        .append(decryptString("1608167b"))
                        .append(lines.get(i).get(decryptString("5413111d3f231d0d1c")))
                        .append(decryptString("32"));
               }
            }
         }
         options = new ArrayList<>();
         types = new ArrayList<>();
         // This marker test runs inside the parse try block, and its result is carried out in
         // contains for the dialog code.
         contains = txt.contains(decryptString("0a141616"));
      } catch (JsonSyntaxException | NullPointerException e) {
         e.printStackTrace();
         // Returning here keeps the dialog code from running with unassigned options, types or
         // detail after a malformed or missing field.
         return;
      }

      MusicSearchActivity activity = this$0;
      try {
         // Choices are appended in a fixed order, and options and types grow together, so index i
         // in the dialog list matches types.get(i).
         if (contains) {
            String prefix = decryptString("de6721507d04a45d1c1b149a4522");
            Context context = activity.context;
            // The label is a decoded prefix, then the part of txt between a decoded start marker
            // and a decoded end marker, then a decoded suffix.
            options.add(prefix + CommonUtils.substringBetween(txt, decryptString("5a1d0b10050307491e1416160a5c1f0b091a03584a1c1b1459490c050949"), decryptString("5a")) + decryptString("5a9b4523"));
            types.add(decryptString("0a1416164d1b1c1b14"));
         }
         // Each later block repeats the same pattern with its own marker, label prefix, bounds and
         // type tag.
         if (txt.contains(decryptString("0b1714"))) {
            String prefix = decryptString("d04825766004ba560b55ca4522");
            Context context = activity.context;
            options.add(prefix + CommonUtils.substringBetween(txt, decryptString("5a1d0b10050307491f17140a5c1f0b091a0358410b5509490c050949"), decryptString("5a")) + decryptString("5a9b4523"));
            types.add(decryptString("0b17144d100b55"));
         }
         if (txt.contains(decryptString("09151c"))) {
            String prefix = decryptString("d154256b6004ba560b55ca4522");
            Context context = activity.context;
            options.add(prefix + CommonUtils.substringBetween(txt, decryptString("5a1d0b10050307491d151c025c1f0b091a0358410b5509490c050949"), decryptString("5a")) + decryptString("5a9b4523"));
            types.add(decryptString("09151c45100b55"));
         }
         if (txt.contains(decryptString("591614"))) {
            String prefix = decryptString("de4522706406be5a16149a4522");
            Context context = activity.context;
            options.add(prefix + CommonUtils.substringBetween(txt, decryptString("5a1d0b1005030749181a025c1f0b091a03584d161459490c050949"), decryptString("5a")) + decryptString("5a9b4523"));
            types.add(decryptString("0c1a451c1614"));
         }
         // If no marker matched, items is empty and the dialog lists no choices.
         String[] items = options.toArray(new String[0]);
         // DownloadChoiceListener receives this callback, the parallel types list, the detail map
         // and the labels. The list starts with index 0 checked and has no per-click listener of
         // its own, and the negative button has no action beyond closing.
         AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
               .setPositiveButton(decryptString("dc4a25754316"), new DownloadChoiceListener(this, types, detail, items))
               .setNegativeButton(decryptString("dd7c0f664628"), null)
               .setSingleChoiceItems(items, 0, null).create();
         dialog.setTitle(decryptString("d1603a4d4a0a577f1f797b34"));
         dialog.show();
      } catch (JsonSyntaxException | NullPointerException e) {
         // Errors while building the dialog are only logged, so no choice dialog appears.
         e.printStackTrace();
      }
   }

   // Decodes a hex string whose bytes are XOR-chained with a fixed key
   public static String decryptString(String hex) {
      try {
         // Two hex digits make one byte, and an odd trailing digit is ignored. Only lowercase 0-9
         // and a-f are recognized by the indexOf lookup.
         int length = hex.length() / 2;
         char[] chars = hex.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
         }

         byte key = 22;
         // The first byte uses its own constant. Every later output byte is the previous output
         // byte XOR the input byte XOR key. For example, previous 0x41 with input 0x07 gives 0x41
         // ^ 0x07 ^ 0x16 = 0x50.
         byte current = (byte) (bytes[0] ^ 0x38);
         bytes[0] = current;

         for (int i = 1; i < length; i++) {
            current = (byte) (current ^ bytes[i] ^ key);
            bytes[i] = current;
         }

         return new String(bytes, "UTF-8");
      } catch (Exception e) {
         e.printStackTrace();
         // An empty input makes bytes[0] throw, so the method returns an empty string. Malformed
         // UTF-8 is replaced, not thrown.
         return "";
      }
   }

   public static String decodeString(String hex) {
      try {
         int length = hex.length() / 2;
         char[] chars = hex.toCharArray();
         byte[] bytes = new byte[length];

         for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
         }

         byte key = 22;
         byte current = (byte) (bytes[0] ^ 0x38);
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
