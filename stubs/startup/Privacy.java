// Stand-in for the analytics/start-up SDK's privacy consent (not rebuilt here): never agreed.
package startup;

public final class Privacy {
    public static final Privacy instance = new Privacy();

    public boolean isAgreed;
}
