/*
 * Routes a click to one of three screen handlers chosen by the kind given at construction, casting
 * the stored target to the type that handler needs.
 */
package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AtlasParseActivity$4;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.FontSizeActivity;
import com.fenvolin.tools.activity.Rc4Activity;

/** Click listener shared by several screens; the kind picks the screen's handler. */
public final class PageClickDispatcher implements View.OnClickListener {
    /**
     * Only 4 and 10 have their own case. Every other value, including kinds meant for the other
     * dispatchers, falls to the Rc4Activity handler.
     */
    private final int kind;
    private final Object target;

    public PageClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4: {
                // Snackbar action after the atlas downloads were queued: open the download list.
                AtlasParseActivity activity = ((AtlasParseActivity$4) target).outer;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                return;
            }
            case 10:
                FontSizeActivity.dispatchNavigationClick((FontSizeActivity) target, v);
                return;
            default:
                Rc4Activity.dispatchDecryptClick((Rc4Activity) target, v);
        }
    }
}
