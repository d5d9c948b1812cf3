/*
 * Makes an activity's content draw under a status bar that is fully see-through.
 */
package helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ActivityHelper {
    // Lays the content under a transparent status bar.
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The status bar color set below is ignored while the translucent flag is set, and it also
        // needs the bar-background flag added next.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORing keeps any visibility flags already set elsewhere. Content now starts under the
        // bar, so the top views must leave room for it themselves.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
