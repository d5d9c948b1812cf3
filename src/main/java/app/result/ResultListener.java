/*
 * Declares one callback that carries a raw list together with an all-passed flag.
 */
package app.result;

import java.util.ArrayList;

/** Told the outcome of a request for a list of items (e.g. permissions): the items and whether all passed. */
public interface ResultListener {
    void onResult(ArrayList list, boolean all);
}
