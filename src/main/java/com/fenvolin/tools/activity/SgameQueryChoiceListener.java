/*
 * Handles the confirm click of a single-choice dialog by sending one of two HTTP queries. The
 * checked list row picks both the URL suffix and the callback that gets the reply, while the
 * shared prefix and the value taken from params are the same for both. The work goes through the
 * owning wrapper: its host screen supplies the Context for the loading dialog, and it is handed to
 * whichever callback handles the reply.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.utils.CommonUtils;

import java.util.HashMap;

import http.HttpRequest2;

/**
 * Dialog click handler for a single-choice list. Position 0 and position 1 build the same base URL
 * with different suffixes and route the response to different callbacks.
 */
public final class SgameQueryChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Passed to whichever response callback is chosen, and its host field supplies the Context.
     */
    public final SgameQueryActivity$1 owner;
    /**
     * A raw map, read here by a single key only, for the value placed between the URL prefix and
     * suffix.
     */
    public final HashMap params;

    public SgameQueryChoiceListener(SgameQueryActivity$1 sgameQueryActivity$1, HashMap hashMap) {
        this.owner = sgameQueryActivity$1;
        this.params = hashMap;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SgameQueryActivity$1 owner2 = this.owner;
        AlertDialog alertDialog = (AlertDialog) dialogInterface;
        // Throws a NullPointerException at once if owner is null, before any dialog state is read.
        owner2.getClass();
        // -1 means no item is checked, so the click does nothing.
        int checkedItemPosition = alertDialog.getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            HashMap hashMap = this.params;
            SgameQueryActivity sgameQueryActivity = owner2.host;
            if (checkedItemPosition == 0) {
                // The loading dialog is shown before the request is queued; the response callbacks
                // are expected to dismiss it.
                CommonUtils.showLoadingDialog(sgameQueryActivity.context);
                HttpRequest2 httpRequest2 = new HttpRequest2();
                StringBuilder sb = new StringBuilder();
                // Decoded through the owner's helper, which the document does not show; the result
                // is the start of the URL.
                String str = "1c74686c6b217d6830686831357a79712f346f73292f657f7528206a7954457f754b4d726f32367070273f657f753a";
                sb.append(SgameQueryActivity$1.stringDecrypt(str));
                // The value looked up in params is appended as-is; a missing key appends the text
                // "null".
                sb.append(hashMap.get(SgameQueryActivity$1.stringDecrypt("1765676460")));
                sb.append(SgameQueryActivity$1.stringDecrypt("523a65617d302468"));
                httpRequest2.url = sb.toString();
                // enqueue is asynchronous, and the result is handled on the callback's thread.
                httpRequest2.newCall().enqueue(new QueryResultCallback(owner2));
            }
            // A separate if, not else-if, but the two positions exclude each other, so at most one
            // request goes out per click.
            if (checkedItemPosition == 1) {
                CommonUtils.showLoadingDialog(sgameQueryActivity.context);
                HttpRequest2 httpRequest22 = new HttpRequest2();
                StringBuilder sb2 = new StringBuilder();
                String str2 = "1c74686c6b217d6830686831357a79712f346f73292f657f7528206a7954457f754b4d726f32367070273f657f753a";
                sb2.append(SgameQueryActivity$1.stringDecrypt(str2));
                sb2.append(hashMap.get(SgameQueryActivity$1.stringDecrypt("1765676460")));
                // Only this suffix and the callback below differ from position 0; the prefix and
                // the params lookup are repeated as they are.
                sb2.append(SgameQueryActivity$1.stringDecrypt("523a65617d302267"));
                httpRequest22.url = sb2.toString();
                // JsonResponseCallback, not QueryResultCallback, handles this reply, and it gets
                // the same owner.
                httpRequest22.newCall().enqueue(new JsonResponseCallback(owner2));
            }
        }
    }
}
