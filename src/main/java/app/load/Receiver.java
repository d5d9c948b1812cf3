/*
 * Declares a one-method sink that takes any object and returns nothing.
 */
package app.load;

/** Receives a loaded value. */
public interface Receiver {
    void accept(Object value);
}
