/*
 * Routes a shared button click to one of a few screen actions picked by the kind given at
 * construction. Kinds 8 and 14 open the download list from an activity reached through the target,
 * and any other kind passes the click to FontSizeActivity's permission handler.
 */
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvolin.tools.activity.AvatarTwoActivity$3;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.ExpressParseCallback;
import com.fenvolin.tools.activity.FontSizeActivity;

/** Click listener shared by several screens; the kind picks the screen's handler. */
public final class ButtonClickDispatcher implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public ButtonClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8:
                // Snackbar actions after a download was queued: open the download list.
                openDownloads(((AvatarTwoActivity$3) target).this$0);
                return;
            case 14:
                // Kind 14 reaches the activity one step further away, through the callback's
                // owner.
                openDownloads(((ExpressParseCallback) target).owner.this$0);
                return;
            default:
                FontSizeActivity.dispatchPermissionClick((FontSizeActivity) target, v);
        }
    }

    /**
     * Builds an explicit intent for DownloadActivity, and the same activity both serves as the
     * intent's context and starts it.
     */
    private static void openDownloads(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }
}
