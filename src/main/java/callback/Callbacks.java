/*
 * Declares one callback that carries a raw list together with a success flag.
 */
package callback;

import java.util.ArrayList;

public interface Callbacks {
    /** Told when a list has loaded, with whether it succeeded. */
    interface AppInfo {
        void onItemsLoaded(ArrayList items, boolean ok);
    }
}
