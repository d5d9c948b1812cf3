/*
 * Declares a single-method hook that passes an event to a listener object.
 */
package callback;

public interface CallbackHost {
    /** Delivers an event to the listener it is invoked with. */
    interface Callback {
        void invoke(Object listener);
    }
}
