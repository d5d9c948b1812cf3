/*
 * Handles clicks on dialog and list-item buttons across several screens, with the branch chosen by
 * caseIndex at construction. owner, dialog and payload are stored untyped and each branch casts
 * them to what it needs, so their meaning changes by case; in case 2 the dialog slot holds a
 * HashMap. Cases 0, 2, 6, 7 and the default forward to a static helper. Cases 1, 3, 4 and 5 work
 * inline: each dismisses the AlertDialog, then either copies a value from the payload map to the
 * clipboard or opens it in BrowserActivity.
 */
package com.fenvolin.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.AvatarTwoActivity;
import com.fenvolin.tools.activity.AvatarTwoActivity$3;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.activity.MusicSearchActivity$2;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity$1;
import com.fenvolin.tools.activity.StickerSearchActivity;
import com.fenvolin.tools.activity.StickerSearchActivity$2;
import com.fenvolin.tools.activity.WallpaperTwoActivity;
import com.fenvolin.tools.activity.WallpaperTwoActivity$5;
import com.fenvolin.tools.adapter.DownAdapter;
import com.fenvolin.tools.fragment.SniffImageFragment;
import com.fenvolin.tools.fragment.SniffVideoFragment;

import java.util.HashMap;

/**
 * 多分支复合统一入口 Activity/Dialog/Adapter 点击回调
 */
public final class MultiActionClickListener
        implements android.view.View.OnClickListener {

    /**
     * Values 0 to 7 have their own case. Every other value goes to SniffVideoFragment in the
     * default branch.
     */
    public final int caseIndex;
    public final Object owner;
    public final Object dialog;
    /**
     * Holds a String in case 0, an AbsEntity in case 6 and a HashMap in the other cases. A
     * mismatch throws ClassCastException at the branch's cast.
     */
    public final java.io.Serializable payload;

    public MultiActionClickListener(Object owner, Object dialog, java.io.Serializable payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (caseIndex) {
            case 0:
                BrowserActivity.startDownload((BrowserActivity) owner, (androidx.appcompat.app.AlertDialog) dialog, (String) payload, v);
                break;
            case 1: {
                // 关闭弹窗并复制到剪贴板
                AvatarTwoActivity$3 listener = (AvatarTwoActivity$3) owner;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap map = (HashMap) payload;
                // The dialog is dismissed before the clipboard write, so it is already closed even
                // if the lookup or copy below throws.
                alertDialog.dismiss();
                // this$0 is the enclosing AvatarTwoActivity, and its context supplies both the
                // clipboard service and the toast.
                AvatarTwoActivity activity = listener.this$0;
                ((ClipboardManager) activity.context.getSystemService(AvatarTwoActivity$3.decodeString("406a607c77686b7673")))
                        .setPrimaryClip(ClipData.newPlainText(AvatarTwoActivity$3.decodeString("406a607c77686b7673"),
                                String.valueOf(map.get(AvatarTwoActivity$3.decodeString("5779787d6a")))));
                Toast.makeText(activity.context, AvatarTwoActivity$3.decodeString("c6244c0d085b350b7d100a70"), Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            case 2: {
                MusicSearchActivity$2 listener = (MusicSearchActivity$2) owner;
                // Both stored objects are maps here, and they are passed to handleItemSelection
                // with the outer activity. The clicked view is not used.
                HashMap map = (HashMap) dialog;
                HashMap map1 = (HashMap) payload;
                MusicSearchActivity.handleItemSelection(listener.this$0, map, map1);
                break;
            }
            case 3: {
                // 关闭弹窗并用浏览器打开
                ShortVideoTestActivity$1 listener = (ShortVideoTestActivity$1) owner;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap map = (HashMap) payload;
                alertDialog.dismiss();
                ShortVideoTestActivity activity = listener.this$0;
                Context context = activity.context;
                // The extra is built with String.valueOf, so a missing key sends the text null to
                // BrowserActivity instead of failing.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(ShortVideoTestActivity$1.decodeString("2a4c55"),
                                String.valueOf(map.get(ShortVideoTestActivity$1.decodeString("364f41")))));
                break;
            }
            case 4: {
                // 关闭弹窗并复制到剪贴板
                StickerSearchActivity$2 listener = (StickerSearchActivity$2) owner;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap map = (HashMap) payload;
                alertDialog.dismiss();
                // The outer activity comes from a field named outer here. The copied text is a
                // fixed prefix concatenated with the map value, so a missing key appends null.
                StickerSearchActivity activity = listener.outer;
                ((ClipboardManager) activity.context.getSystemService(StickerSearchActivity$2.decodeString("7d161c000b14170a0f")))
                        .setPrimaryClip(ClipData.newPlainText(StickerSearchActivity$2.decodeString("7d161c000b14170a0f"),
                                StickerSearchActivity$2.decodeString("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b")
                                        + map.get(StickerSearchActivity$2.decodeString("6e080c05"))));
                Toast.makeText(activity.context, StickerSearchActivity$2.decodeString("fb58307174274977016c760c"), Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            case 5: {
                // 关闭弹窗并复制到剪贴板
                WallpaperTwoActivity$5 listener = (WallpaperTwoActivity$5) owner;
                AlertDialog alertDialog = (AlertDialog) dialog;
                HashMap map = (HashMap) payload;
                alertDialog.dismiss();
                WallpaperTwoActivity activity = listener.this$0;
                ((ClipboardManager) activity.context.getSystemService(WallpaperTwoActivity$5.decodeString("1d2b213d36292a3732")))
                        .setPrimaryClip(ClipData.newPlainText(WallpaperTwoActivity$5.decodeString("1d2b213d36292a3732"),
                                String.valueOf(map.get(WallpaperTwoActivity$5.decodeString("17202e")))));
                Toast.makeText(activity.context, WallpaperTwoActivity$5.decodeString("9b650d4c491a744a3c514b31"), Toast.LENGTH_SHORT)
                        .show();
                break;
            }
            case 6:
                // This is the only branch whose payload is an Aria AbsEntity rather than a map or
                // a string.
                DownAdapter.callConfirmCancel((DownAdapter) owner, (androidx.appcompat.app.AlertDialog) dialog, (com.arialyy.aria.core.common.AbsEntity) payload, v);
                break;
            case 7:
                SniffImageFragment.callCopyUrl((SniffImageFragment) owner, (androidx.appcompat.app.AlertDialog) dialog, (java.util.HashMap) payload, v);
                break;
            default:
                SniffVideoFragment.callCopyUrl((SniffVideoFragment) owner, (androidx.appcompat.app.AlertDialog) dialog, (java.util.HashMap) payload, v);
                break;
        }
    }
}
