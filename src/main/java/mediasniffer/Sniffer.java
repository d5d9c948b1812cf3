/*
 * Holds the abstract task type that handles one Uri per call.
 */
package mediasniffer;

import android.net.Uri;

public class Sniffer {
    // Work on one uri; running marks it as under way.
    public abstract static class SnifferTask {
        public boolean running;

        public abstract void process(Uri uri);
    }
}
