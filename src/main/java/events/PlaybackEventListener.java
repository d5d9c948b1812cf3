/*
 * Holds only EventTime, a final class that has no members.
 */
package events;

public interface PlaybackEventListener {
    final class EventTime {
    }
}
