/*
 * Handles a request result. On success it dismisses the shared loading dialog, parses the response
 * text into a map with Gson, reparses one nested entry into a second map, and shows a confirm
 * dialog whose title and message are read from that second map. Every key and fixed label comes
 * from decodeString. On failure it only dismisses the loading dialog.
 */
package com.fenvolin.tools.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class JsonResponseCallback extends ResultCallback {
    public final SgameQueryActivity$1 owner;

    /** Decodes a hex string whose bytes are XOR-chained with fixed keys. */
    public static String decodeString(String history) {
        try {
            // Each pair of hex digits gives one byte, so "a7" gives 10 << 4 | 7 = 167. An odd
            // trailing digit is dropped. Input shorter than two characters fails at bArr[0], and
            // the catch returns an empty string.
            int len = history.length() / 2;
            char[] chars = history.toCharArray();
            byte[] bArr = new byte[len];
            for (int i = 0; i < len; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(chars[i2]) << 4) | "0123456789abcdef".indexOf(chars[i2 + 1])) & 255);
            }
            byte b = (byte) 116;
            bArr[0] = (byte) (bArr[0] ^ 95);
            // Each later byte is XORed with the key and then with the previous byte, which is
            // already decoded at that point, so bytes must be handled in order.
            for (int i3 = 1; i3 < len; i3++) {
                bArr[i3] = (byte) (bArr[i3] ^ b);
                bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1]);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public JsonResponseCallback(SgameQueryActivity$1 sgameQueryActivity$1) {
        super(2);
        this.owner = sgameQueryActivity$1;
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        CommonUtils.loadingDialog.dismiss();
        try {
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new SgameQueryActivity$1$3$1().getType());
            // The nested value is written back to JSON and parsed again so it takes the second map
            // type. If that entry is absent, Gson yields null and the next get throws
            // NullPointerException, which the catch absorbs without showing a dialog.
            HashMap hashMap2 = (HashMap) new Gson().fromJson(new Gson().toJson(hashMap.get(decodeString("3b716161"))), new SgameQueryActivity$1$3$2().getType());
            CommonUtils.showConfirmDialog(owner.host.context, String.valueOf(hashMap2.get(decodeString("3e79717c66"))), decodeString("b9095b2604522205552b0a572f2752") + hashMap2.get(decodeString("2a71607161656569707c")) + decodeString("55749b1d422832531c2752") + hashMap2.get(decodeString("3e676370")) + decodeString("7f7c") + hashMap2.get(decodeString("3e676370454b6c6663")) + decodeString("7657749b294e1032531c2752") + hashMap2.get(decodeString("3c7e6979")) + decodeString("7f7c") + hashMap2.get(decodeString("3c7e69795d4b6c6663")) + decodeString("765774990f691332531c2752") + hashMap2.get(decodeString("2f76696d6b737972")) + decodeString("7f7c") + hashMap2.get(decodeString("2f76696d6b737972414b6c6663")) + decodeString("76"));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }
}
