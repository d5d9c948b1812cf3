// Stand-in for the analytics/start-up SDK's entry point (not rebuilt here): starts nothing.
package startup;

import android.content.Context;

public final class AppStarter {
    private static final AppStarter INSTANCE = new AppStarter();

    public static AppStarter instance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
