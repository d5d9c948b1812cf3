/*
 * Callback for one Event, an interface that declares no members.
 */
package event;

// Receives one event.
public interface EventListener {
    void onEvent(Event event);

    interface Event {
    }
}
