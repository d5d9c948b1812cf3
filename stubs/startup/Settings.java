// Stand-in for the analytics/start-up SDK's settings (not rebuilt here).
package startup;

public final class Settings {
    public static final Settings instance = new Settings();

    public int mode;
}
