// Stand-in for the analytics/start-up SDK that Application.onCreate starts (not rebuilt here): its
// environment. A release build with no channel, so the SDK's setup is skipped.
package startup;

import android.content.Context;

public final class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    public final boolean debug = false;

    public static AppEnv instance() {
        return INSTANCE;
    }

    public String channelName(Context context) {
        return null;
    }
}
