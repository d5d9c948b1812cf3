/*
 * Listeners are typed as Object, so each implementation decides what type it expects.
 */
package events;

// An event delivered to each listener it is invoked with.
public interface ListenerEvent {
    void invoke(Object listener);
}
