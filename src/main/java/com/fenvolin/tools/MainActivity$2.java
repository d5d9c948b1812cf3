/*
 * Handles the reply to the task request that MainActivity starts. It parses the JSON body into a
 * string-to-object map, stores the map in MainActivity.task and copies one entry into
 * MainActivity.cgw_token. It then checks for a file under the app's files directory, named by a
 * task entry. If that file is missing and another entry matches a decoded value, it shows an edit
 * dialog built from task fields. If the file exists, it sets the visibility of the activity's
 * cached menu item instead. The three static decoders below share one algorithm: hex pairs to
 * bytes, then a chained XOR.
 */
package com.fenvolin.tools;

import android.text.InputType;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.databinding.DialogEditTaskBinding;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

/**
 * Callback passed to the task request's enqueue; it holds the activity so the response can reach
 * its context and menu item.
 */
public final class MainActivity$2 extends ResultCallback {
    public final MainActivity activity;

    public MainActivity$2(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        String data = (String) result;
        try {
            String str = String.valueOf(data);
            // The assignment inside the expression runs first, so task is replaced before the
            // lookup. A missing key yields the text "null" through String.valueOf. A body that
            // parses to JSON null leaves task null and makes get throw, which the catch below
            // absorbs.
            MainActivity.cgw_token = String.valueOf((MainActivity.task = new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType())).get(decryptString("")));
            boolean clause1 = FileUtils.isFile2(activity.context.getFilesDir() + decryptString("") + MainActivity.task.get(decryptString("")));
            // The && short-circuits, so the task entry is compared only when the file from the
            // line above is absent.
            boolean clause2 = !clause1 && String.valueOf(MainActivity.task.get(decryptString("")))
                    .equals(decryptString(""));
            if (clause2) {
                DialogEditTaskBinding dialogBinding = DialogEditTaskBinding.inflate(LayoutInflater.from(activity.context));
                // All three buttons get null listeners here; the show listener attaches their
                // behaviour once the buttons exist. The dialog cannot be cancelled when the chosen
                // task entry equals the decoded value.
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity.context)
                        .setTitle(String.valueOf(MainActivity.task.get(decryptString(""))))
                        .setMessage(HtmlCompat.fromHtml(String.valueOf(MainActivity.task.get(decryptString("")))
                                , HtmlCompat.FROM_HTML_MODE_COMPACT))
                        .setPositiveButton(String.valueOf(MainActivity.task.get(decryptString(""))), null)
                        .setNegativeButton(String.valueOf(MainActivity.task.get(decryptString(""))), null)
                        .setNeutralButton(String.valueOf(MainActivity.task.get(decryptString(""))), null)
                        .setCancelable(!String.valueOf(MainActivity.task.get(decryptString("")))
                                .equals(decryptString("")))
                        .create();
                // The custom view is set on the created dialog before show, so it is laid out on
                // first display.
                dialog.setView(dialogBinding.getRoot());
                dialogBinding.textInputLayout.setHint(decryptString(""));
                dialogBinding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                dialogBinding.textInputEditText.addTextChangedListener(new ErrorClearWatcher(dialogBinding));
                // The show listener gets this callback, the dialog, the binding and 0, and runs
                // only after show() below.
                dialog.setOnShowListener(new DialogShowListener(this, dialog, dialogBinding, 0));
                dialog.show();
                // Returning here keeps the dialog path from also touching the menu item.
                return;
            }
            // The existence check is made again rather than reusing clause1, since its path parts
            // are decoded separately.
            boolean clause3 = FileUtils.isFile2(activity.context.getFilesDir() + decryptString("") + MainActivity.task.get(decryptString("")));
            if (clause3) {
                // getHideMenuItem returns null until the options menu is inflated; in that case
                // this line throws a NullPointerException, which the catch absorbs.
                MainActivity.getHideMenuItem(activity).setVisible(!FileUtils.isFile2(activity.context.getFilesDir() + decryptString("") + MainActivity.task.get(decryptString(""))));
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            // Parse or null failures only print a trace; task may already hold the new map or null
            // at this point.
            e.printStackTrace();
        }
    }

    /**
     * Request failures are ignored, and task keeps its previous value.
     */
    @Override
    public final void onError(Exception e) {
    }

    // Decodes a hex-encoded string whose bytes are chained with a fixed XOR key
    public static String decryptString(String encryptedData) {
        try {
            // Two characters encode one byte, so an odd trailing character is ignored. Input
            // shorter than two characters makes bytes[0] throw below, which the catch handles.
            int len = encryptedData.length() / 2;

            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                int p2 = p1 + 1;
                // The first character's position in the alphabet string gives the high four bits;
                // the second character's position gives the low four.
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p2]);
                bytes[i] = (byte) (i1 | i2);
            }

            byte b = (byte) 27;

            // Only the first byte is unmasked with 0x78. For example, 0x10 becomes 0x68.
            bytes[0] = (byte) (bytes[0] ^ 0x78);

            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the already-decoded previous byte and 27. Continuing the
                // example, 0x20 becomes 0x68 ^ 0x20 ^ 0x1B = 0x53.
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ b);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as a bad index or an unknown charset name, is printed and gives an
            // empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps and constants as decryptString: hex pairs, first byte XOR 0x78, then the chain
     * with 27.
     */
    public static String decodeString(String encryptedData) {
        try {
            int len = encryptedData.length() / 2;

            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                int p2 = p1 + 1;
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p2]);
                bytes[i] = (byte) (i1 | i2);
            }

            byte b = (byte) 27;

            bytes[0] = (byte) (bytes[0] ^ 0x78);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ b);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps and constants as decryptString and decodeString, so all three return the same
     * text for the same input.
     */
    public static String decrypt(String encryptedData) {
        try {
            int len = encryptedData.length() / 2;

            char[] chars = encryptedData.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int p1 = i * 2;
                int p2 = p1 + 1;
                int i1 = "".indexOf(chars[p1]) << 4;
                int i2 = "".indexOf(chars[p2]);
                bytes[i] = (byte) (i1 | i2);
            }

            byte b = (byte) 27;

            bytes[0] = (byte) (bytes[0] ^ 0x78);

            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ b);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
