/*
 * Routes a click to one of six handlers chosen by the kind fixed at construction, casting the
 * stored target to the type that case needs and forwarding the clicked view.
 */
package com.google.android.material.sidesheet;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AtlasParseActivity$1;
import com.fenvolin.tools.activity.AvatarDetailsActivity;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.GameSearchActivity;
import com.fenvolin.tools.activity.Rc4Activity;
import com.fenvolin.tools.activity.SpecialTextActivity;
import com.fenvolin.tools.activity.TaskActivity;

/** Click listener shared by several screens; the kind picks the screen's handler. */
public final class ActionClickDispatcher implements View.OnClickListener {
    /**
     * Kinds 6, 7, 15, 23 and 28 have their own case; every other value runs TaskActivity.goBack.
     */
    private final int kind;
    private final Object target;

    public ActionClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6: {
                // Snackbar action after the atlas downloads were queued: open the download list.
                AtlasParseActivity activity = ((AtlasParseActivity$1) target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                return;
            }
            case 7:
                AvatarDetailsActivity.dispatchBackClick((AvatarDetailsActivity) target, v);
                return;
            case 15:
                GameSearchActivity.dispatchBackClick((GameSearchActivity) target, v);
                return;
            case 23:
                // Kind 23 here runs the encrypt handler. An Rc4Activity target goes to decrypt in
                // PageClickDispatcher's default and to back in ScreenClickDispatcher kind 20. The
                // same kind number means a different handler in each dispatcher.
                Rc4Activity.dispatchEncryptClick((Rc4Activity) target, v);
                return;
            case 28:
                SpecialTextActivity.copyText((SpecialTextActivity) target, v);
                return;
            default:
                TaskActivity.goBack((TaskActivity) target, v);
        }
    }
}
