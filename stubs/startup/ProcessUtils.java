// Stand-in for the analytics/start-up SDK's process helper (not rebuilt here).
package startup;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    public static String processName(Context context) {
        return Application.getProcessName();
    }
}
