/*
 * Holds an AvatarTwoActivity and routes stringDecrypt, decodeString and decode to
 * AvatarTwoActivity.stringDecrypt with key 23.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of AvatarTwoActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class AvatarTwoActivity$3 {
    public final AvatarTwoActivity this$0;

    public AvatarTwoActivity$3(AvatarTwoActivity avatarTwoActivity) {
        this.this$0 = avatarTwoActivity;
    }

    /**
     * Key 23 differs from the 21 fixed by AvatarTwoActivity$2, so the two give different results
     * for the same input.
     */
    public static String stringDecrypt(String s) {
        return AvatarTwoActivity.stringDecrypt(s, 23);
    }

    public static String decodeString(String s) {
        return stringDecrypt(s);
    }

    public static String decode(String s) {
        return stringDecrypt(s);
    }
}
