/*
 * Delivery point for named values; PendingCall holds a name and a value not yet passed to deliver.
 */
package host;

// Receives named values; a PendingCall is one waiting to be delivered.
public interface PianoHost {
    void deliver(String name, Object value);

    final class PendingCall {
        public String name;
        public Object value;
    }
}
