/*
 * Handles the reply for one article. Both outcomes first close the shared loading dialog, and
 * success then opens CgwDetailActivity with the reply text as a string extra.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.content.Intent;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

/** Reply to an article request of the feed list variant: closes the loading dialog and shows the article. */
public final class CallbackImpl extends ResultCallback {
    public final CgwOneList1Fragment$2 owner;

    public CallbackImpl(CgwOneList1Fragment$2 owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        CommonUtils.loadingDialog.dismiss();
        CgwOneList1Fragment fragment = owner.this$0;
        // The reply is cast to String, so the request must deliver text. The screen is reached
        // through the owner's this$0.
        fragment.startActivity(new Intent(fragment.context, CgwDetailActivity.class).putExtra(CgwOneList1Fragment$2.decodeString(""), (String) result));
    }

    @Override
    public void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }
}
