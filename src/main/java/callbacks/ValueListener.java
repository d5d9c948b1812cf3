/*
 * Declares a single-method sink that takes one value of any type.
 */
package callbacks;

/** Receives a value. */
public interface ValueListener {
    void accept(Object value);
}
