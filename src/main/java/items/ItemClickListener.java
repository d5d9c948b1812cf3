/*
 * Groups a load target with the callback that receives the loaded item or its failure.
 */
package items;

public final class ItemClickListener {
    /** Where an item is loaded: the loader gets the item or the failure. */
    public static final class ItemTarget {
        public Loader loader;
    }

    public interface Loader {
        void loadItem(String item);

        void onFailure(Exception e);
    }
}
