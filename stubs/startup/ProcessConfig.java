// Stand-in for the analytics/start-up SDK's per-process settings (not rebuilt here).
package startup;

public final class ProcessConfig {
    public static final ProcessConfig current = new ProcessConfig();

    public String processName;
    public boolean enabled;
}
