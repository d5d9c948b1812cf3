/*
 * Fixes a list: the constructor copies the given items, so later changes to the source list do not
 * reach it, and the unmodifiable wrapper rejects changes.
 */
package app.flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The fixed list a Flows.Collector builds.
public final class Handle {
    public final List<Object> items;

    Handle(List<?> items) {
        this.items = Collections.unmodifiableList(new ArrayList<Object>(items));
    }
}
