/*
 * Responds to a click in a single-choice AlertDialog by requesting data for the checked list item.
 * It reads the checked position, shows the shared loading dialog, and builds an HttpRequest2 URL
 * from fixed pieces, the chosen item and one value from params. It then enqueues the call with a
 * MusicDownloadCallback that receives the same params, urls and position.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.DownloadConfig;

import http.HttpRequest2;

import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadChoiceListener implements DialogInterface.OnClickListener {

    public final MusicSearchActivity$1 owner;
    /**
     * Entries line up with the dialog's list rows, and the checked position indexes this list
     * directly.
     */
    public final ArrayList items;
    public final HashMap params;
    /**
     * Passed through to MusicDownloadCallback, which indexes it with the same checked position.
     */
    public final String[] urls;

    public DownloadChoiceListener(MusicSearchActivity$1 owner, ArrayList list, HashMap queryP, String[] strArr) {
        this.owner = owner;
        items = list;
        params = queryP;
        urls = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing happens when no row is checked (INVALID_POSITION), so a loading dialog is never
        // shown without a request behind it.
        if (((AlertDialog) dialogInterface).getListView().getCheckedItemPosition() != ListView.INVALID_POSITION) {
            // MusicDownloadCallback dismisses this dialog in both onSuccess and onFail.
            CommonUtils.showLoadingDialog(owner.this$0.context);
            HttpRequest2 request = new HttpRequest2();
            request.url = MusicSearchActivity$1.decodeString("500a16125c031654141b1d515308140e575b1b5754141b1d514b5a4f4d4008140e5f415a") + DownloadConfig.buildUrl(MusicSearchActivity$1.decodeString("4d100001591b0051191c000b101b2d201b4f1b0040140b1d4f400a110a1b0e0a010c1a2d28053b7d0c0b0b08080008531a0b145b4008140e5f46090f100501591f0c0b0b08080008430a0c1107104e400a110a1b0e0a010c1a2d28053b7d0c0b0b080800713d0b1e191a1518261d736608380e0d110a5159070d5b4054545b1a015e170d100514104e1b00441b1f034e481a170e0501103d3c11084802520659") +
                    items.get(((AlertDialog) dialogInterface).getListView().getCheckedItemPosition()) + MusicSearchActivity$1.decodeString("1e561f0b091a035f4d1c1b1409070b55590b161453420d1b4f") + params.get(MusicSearchActivity$1.decodeString("511b")) +
                    MusicSearchActivity$1.decodeString("1e40140d100b0d0b1b52491d0b10050307555c151e18112d2a1b4f1b005e1d07150e0b0f407c081919795c151e18112b2c1b4f1b005d141d174e4f1d0e0f"));
            // The checked position is read again here and matches the index used for items above.
            // That ties urls[index] in the callback to the chosen item.
            request.newCall().enqueue(new MusicDownloadCallback(owner, params, urls, ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition()));
        }
    }
}
