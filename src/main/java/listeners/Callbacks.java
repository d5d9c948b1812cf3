/*
 * Holds a single-argument handler interface that accepts any value.
 */
package listeners;

public interface Callbacks {
    interface Handler {
        void accept(Object value);
    }
}
