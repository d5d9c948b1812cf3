/*
 * Offers a shared Empty marker and a builder that collects items in insertion order and turns them
 * into a Handle.
 */
package app.flow;

import java.util.ArrayList;

public final class Flows {
    public static final Empty EMPTY = new Empty();

    public static final class Empty {
    }

    // Gathers items in order, then builds them into a Handle.
    public static final class Collector<T> {
        private final ArrayList<T> items = new ArrayList<>();

        /**
         * Returns the collector itself so adds can be chained, and keeps nulls and duplicates as
         * given.
         */
        public Collector<T> add(T item) {
            items.add(item);
            return this;
        }

        public Handle build() {
            return new Handle(items);
        }
    }
}
