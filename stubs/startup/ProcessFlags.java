// Stand-in for the analytics/start-up SDK's process flag (not rebuilt here).
package startup;

public final class ProcessFlags {
    public static boolean enabled;
}
