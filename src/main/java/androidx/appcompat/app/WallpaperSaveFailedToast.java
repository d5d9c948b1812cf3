/*
 * Runnable that shows a short toast on the context given at construction, with its text taken from
 * ToolItemRouter.decodeString; the kind argument is never stored and has no effect.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.widget.Toast;

import com.fenvolin.tools.click.ToolItemRouter;

/** Posted to the UI thread when saving the wallpaper failed: tells the user. */
public final class WallpaperSaveFailedToast implements Runnable {
    private final Context context;

    /** Kind 1 is the only one. */
    public WallpaperSaveFailedToast(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, ToolItemRouter.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
