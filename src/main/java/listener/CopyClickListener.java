/*
 * Routes a click to the action of the screen that created the listener: kind picks both the action
 * and the type owner must have. Each case casts owner to its own screen type, so a mismatched
 * owner throws ClassCastException.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.activity.AvatarActivity;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.RandomBeautiesActivity;
import com.fenvolin.tools.activity.SpecialTextActivity;

/**
 * A click handler of several screens; kind picks the owner type. Kinds 5 and 19 are the snackbar
 * action after a download, which opens the download list; kind 25 is RandomBeauties' own.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public CopyClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                AvatarActivity.dispatchBackClick((AvatarActivity) owner, view);
                return;
            case 5:
            case 19:
                // Started from the clicked view's context, so owner plays no part here.
                view.getContext().startActivity(new Intent(view.getContext(), DownloadActivity.class));
                return;
            case 25:
                RandomBeautiesActivity.dispatchDownloadListClick((RandomBeautiesActivity) owner, view);
                return;
            default:
                // Every kind not listed above lands here and needs a SpecialTextActivity owner.
                SpecialTextActivity.clearInput((SpecialTextActivity) owner, view);
        }
    }
}
