/*
 * Callback for one Payload, an interface that declares no members.
 */
package events;

// Receives one event payload.
public interface EventListener {
    void onEvent(Payload payload);

    interface Payload {
    }
}
