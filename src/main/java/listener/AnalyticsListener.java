/*
 * Callback for an integer value change, tagged with an empty EventTime marker.
 */
package listener;

public interface AnalyticsListener {
    void onValueChanged(EventTime eventTime, int value);

    final class EventTime {
    }
}
