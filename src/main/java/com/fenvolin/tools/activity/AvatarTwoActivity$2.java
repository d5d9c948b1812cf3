/*
 * Holds an AvatarTwoActivity for its callers and fixes key 21 for that activity's stringDecrypt;
 * decodeString is a plain alias.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of AvatarTwoActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class AvatarTwoActivity$2 {
    public final AvatarTwoActivity this$0;
    public final AvatarTwoActivity outer;
    public final AvatarTwoActivity activity;

    public AvatarTwoActivity$2(AvatarTwoActivity avatarTwoActivity) {
        // All three fields point at the same activity instance.
        this.this$0 = this.outer = this.activity = avatarTwoActivity;
    }

    public static String stringDecrypt(String s) {
        return AvatarTwoActivity.stringDecrypt(s, 21);
    }

    public static String decodeString(String s) {
        return stringDecrypt(s);
    }
}
