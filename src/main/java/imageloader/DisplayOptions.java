/*
 * Options can be made only through Builder, because the constructor is private. Each setter
 * returns the builder so calls chain, and build() copies the values at that moment.
 */
package imageloader;

import kotlinx.coroutines.flow.IdAndCountHelper;

/**
 * How one image is shown: priority, caching and the displayer that puts it into the view.
 */
public final class DisplayOptions {
    public final int priority;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean resetViewBeforeLoading;
    public final IdAndCountHelper displayer;

    private DisplayOptions(Builder builder) {
        priority = builder.priority;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        resetViewBeforeLoading = builder.resetViewBeforeLoading;
        displayer = builder.displayer;
    }

    /**
     * Values never set stay at 0, false and a null displayer.
     */
    public static final class Builder {
        private int priority;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private boolean resetViewBeforeLoading;
        private IdAndCountHelper displayer;

        public Builder priority(int value) {
            priority = value;
            return this;
        }

        public Builder cacheInMemory(boolean value) {
            cacheInMemory = value;
            return this;
        }

        public Builder cacheOnDisk(boolean value) {
            cacheOnDisk = value;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean value) {
            resetViewBeforeLoading = value;
            return this;
        }

        public Builder displayer(IdAndCountHelper value) {
            displayer = value;
            return this;
        }

        /**
         * Each call takes a snapshot, so builder.priority(1).build() followed by
         * priority(2).build() gives two options with priorities 1 and 2.
         */
        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
