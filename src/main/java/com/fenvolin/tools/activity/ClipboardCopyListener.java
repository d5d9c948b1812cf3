/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 copies a link built from a stored
 * string to the clipboard and shows a toast. Every other kind forwards the click to an adapter's
 * item dispatcher with the stored view holder.
 */
package com.fenvolin.tools.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import kotlinx.coroutines.internal.LinkHelper;

public final class ClipboardCopyListener implements View.OnClickListener {
    public final Object holder;
    public final Object value;
    public final int kind;

    public ClipboardCopyListener(int kind, Object holder, Object value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        Object holder = this.holder;
        Object value = this.value;
        switch (this.kind) {
            // The decoded prefix is joined to the stored string before LinkHelper.decodeLink runs.
            // Any exception on the way, including a failed cast of the system service, is caught
            // and printed, so no toast appears.
            case 0:
                ShortVideoCallback shortVideoCallback = (ShortVideoCallback) holder;
                String str = (String) value;
                shortVideoCallback.getClass();
                try {
                    ((ClipboardManager) v.getContext().getSystemService(ShortVideoCallback.decodeString("605b514d46595a4742"))).setPrimaryClip(ClipData.newPlainText(ShortVideoCallback.decodeString("605b514d46595a4742"), LinkHelper.decodeLink(ShortVideoCallback.decodeString("6b485450") + str)));
                    Toast.makeText(shortVideoCallback.owner.activity.context, ShortVideoCallback.decodeString("e6157d3c396a043a4c213b41"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                MultiItemTypeAdapter.dispatchItemClick((MultiItemTypeAdapter) holder, (ViewHolder) value, v);
                return;
        }
    }
}
