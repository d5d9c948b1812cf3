/*
 * Handles the button of a single-choice dialog. It reads the checked row, builds a request URL
 * from decoded constant pieces, the chosen item's title and the value stored under a decoded key
 * in values. It then runs that request with a DownloadTask callback, which gets values, context,
 * extras and view. The fields are set once in the constructor and only read in onClick.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final LabelStrings host;
    public final Context context;
    public final ArrayList items;
    public final HashMap values;
    public final HashMap extras;
    public final View view;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The checked row is read from the dialog's list, not from the clicked index i; ListView
        // gives -1 when nothing is checked, and then no request is made.
        int choice = ((AlertDialog)dialogInterface).getListView().getCheckedItemPosition();
        if(choice == -1) {
            return;
        }
        HttpRequest req = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
        String url = LabelStrings.decode("210e121658071250101f1955570c100a535f1f5350101f19554f5e4b49440c100a5b455e");
        String path = LabelStrings.decode("3c1404055d1f04551d18040f141f29241f4b1f0444100f194b440e150e1f0a0e05081e292c013f79080f0f0c0c040c571e0f105f440c100a5b420d0b1401055d1b080f0f0c0c040c470e081503144a440e150e1f0a0e05081e292c013f79080f0f0c0c0475390f1a1d1e111c221977620c3c0a09150e555d03095f4450505f1e055a1309140110144a1f04401f1b074a4c1e130a0105143938150c4c0656025d");
        // items must hold Strings in the same order as the rows shown, or the cast fails or picks
        // the wrong title.
        String title = (String)items.get(choice);
        // Only the path, title and value pieces go through DownloadConfig.extractUrl; the decoded
        // prefix in url is prepended unchanged. A missing map value is concatenated as the text
        // "null".
        req.url = url + DownloadConfig.extractUrl(path + title + LabelStrings.decode
                ("6f521b0f0d1e075b49181f100d030f515d0f12105746091f4b") + values.get(LabelStrings.decode("201f")) +
                LabelStrings.decode("6f441009140f090f1f564d190f140107035158111a1c15292e1f4b1f045a1903110a0f0b447" +
                        "80c1d1d7d58111a1c152f281f4b1f04591019134a4b190a0b"));
        DownloadTask callback = new DownloadTask(values, context, extras, view);
        req.build().execute(callback);
    }

    public ChoiceClickListener(LabelStrings host, Context context, ArrayList items, HashMap values, HashMap extras, View
            view) {
        this.host = host;
        this.context = context;
        this.items = items;
        this.values = values;
        this.extras = extras;
        this.view = view;
    }
}
