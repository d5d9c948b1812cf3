/*
 * Handles the reply to a query. It closes the shared loading dialog, parses the JSON reply into
 * maps with Gson and shows selected fields in a confirm dialog on the owning activity's context.
 * It also carries the string decoder that its keys and labels go through.
 */
package com.fenvolin.tools.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class QueryResultCallback extends ResultCallback {
    public final SgameQueryActivity$1 owner;

    public QueryResultCallback(SgameQueryActivity$1 owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final void onError(Exception exc) {
        // The loading dialog is closed on failure just as on success, so it does not stay up once
        // a reply or error arrives.
        CommonUtils.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(Object str) {
        String str2 = (String) str;
        CommonUtils.loadingDialog.dismiss();
        try {
            HashMap strToJson = (HashMap) new Gson().fromJson(str2, new SgameQueryActivity$1$2$1().getType());
            Gson gson2 = new Gson();
            // The nested entry comes back as a generic Gson object, so it is written back to JSON
            // and parsed again with a second type token to get a HashMap. If the entry is absent,
            // toJson gives the text null, fromJson returns null, and the next get throws
            // NullPointerException, which the catch below swallows with no dialog shown.
            HashMap strToJson2 = (HashMap) gson2.fromJson(gson2.toJson(strToJson.get(decryptString("71687878"))), new SgameQueryActivity$1$2$2().getType());
            CommonUtils.showConfirmDialog(owner.host.context, String.valueOf(strToJson2.get(decryptString("746068657f"))), decryptString("f310423f1d4b3b1c4c32134e363e4b") + strToJson2.get(decryptString("60687968787c7c706965")) + decryptString("1f6d82045b312b4a053e4b") + strToJson2.get(decryptString("747e7a69")) + decryptString("3565") + strToJson2.get(decryptString("747e7a695c52757f7a")) + decryptString("3c4e6d823057092b4a053e4b") + strToJson2.get(decryptString("76677060")) + decryptString("3565") + strToJson2.get(decryptString("766770604452757f7a")) + decryptString("3c4e6d8016700a2b4a053e4b") + strToJson2.get(decryptString("656f7074726a606b")) + decryptString("3565") + strToJson2.get(decryptString("656f7074726a606b5852757f7a")) + decryptString("3c"));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptString(String str) {
        try {
            // Two hex digits make one byte, so a trailing odd character is dropped. Only lowercase
            // digits are found, and an unknown one gives -1 from indexOf, which sets high bits
            // instead of throwing.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr2 = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr2[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            byte b = (byte) 109;
            // Worked on input 1501, the bytes are 0x15 and 0x01. The first becomes 21 ^ 0x15 = 0,
            // and the second becomes (0 ^ 0x01) ^ 109 = 108. Each output byte feeds the next, so
            // one wrong byte changes every byte after it.
            byte b2 = (byte) (21 ^ bArr2[0]);
            bArr2[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                byte b3 = (byte) ((b2 ^ bArr2[i3]) ^ b);
                bArr2[i3] = b3;
                b2 = b3;
            }
            return new String(bArr2, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
