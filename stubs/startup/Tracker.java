// Stand-in for the analytics/start-up SDK's tracker (not rebuilt here): it records nothing.
package startup;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static boolean tracking;

    public static Tracker instance() {
        return INSTANCE;
    }
}
