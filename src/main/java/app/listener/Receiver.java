/*
 * Declares a one-method receiver of an empty Message type that has no fields.
 */
package app.listener;

// Receives the messages passed to it.
public interface Receiver {
    void receive(Message message);

    class Message {
    }
}
