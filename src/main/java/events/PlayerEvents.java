/*
 * Nests the Callback interface, whose listener is passed in as Object.
 */
package events;

public interface PlayerEvents {
    // An event delivered to each listener it is invoked with.
    interface Callback {
        void invoke(Object listener);
    }
}
