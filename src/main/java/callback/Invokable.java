/*
 * Declares a callback that hands an event to one listener object.
 */
package callback;

public interface Invokable {
    /** Delivers an event to the listener it is invoked with. */
    interface Action {
        void invoke(Object listener);
    }
}
