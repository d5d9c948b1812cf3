/*
 * Declares a single-method hook that hands an event to a listener object.
 */
package app.callback;

public interface Callbacks {
    /** Delivers an event to the listener it is invoked with. */
    interface Invoker {
        void invoke(Object listener);
    }
}
