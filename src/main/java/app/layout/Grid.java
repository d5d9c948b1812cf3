/*
 * Defines the inputs and outputs of the grid sizer. Config gives the bounds, Sizer turns a row and
 * per-item heights into a Handle of Slots, and each Slot records one item's place, its weight and
 * whether it is enabled.
 */
package app.layout;

import app.core.Row;
import app.flow.Cache;
import app.flow.Handle;

public interface Grid {
    /**
     * A single instance shared by every user of the interface; it holds no data of its own.
     */
    Cache<Integer> SIZE_ORDER = new Cache<>();

    // Bounds the items must fit; Integer.MAX_VALUE means unbounded. swap lets width and height trade places.
    final class Config {
        public int width = Integer.MAX_VALUE;
        public int height = Integer.MAX_VALUE;
        public boolean swap;
    }

    interface Selection {
        interface Sizer {
            Handle computeSpans(int width, Row row, int[] measuredHeights);
        }
    }

    // One item of a row, marked enabled when it fits the config.
    final class Slot {
        public final int width;
        public final Row row;
        public final int index;
        public final Config config;
        public final int weight;
        public final int count;
        public final boolean enabled;

        /**
         * Stores the values as given without checks, and index is the item's position within row.
         */
        public Slot(int width, Row row, int index, Config config, int weight, int count, boolean enabled) {
            this.width = width;
            this.row = row;
            this.index = index;
            this.config = config;
            this.weight = weight;
            this.count = count;
            this.enabled = enabled;
        }
    }
}
