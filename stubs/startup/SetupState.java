// Stand-in for the analytics/start-up SDK's one-time setup flag (not rebuilt here).
package startup;

public final class SetupState {
    public static boolean isDone;
}
