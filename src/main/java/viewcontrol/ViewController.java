/*
 * Sends a load's outcome to one of two methods: bind for a loaded subject, showError otherwise;
 * Session names the receiving controller.
 */
package viewcontrol;

import content.Subject;

/** Shows a loaded subject in its view, or the error that stopped it loading. */
public interface ViewController {
    void bind(Subject subject);

    void showError(Exception e);

    /** A pending load; its result goes to controller. */
    final class Session {
        public ViewController controller;
    }
}
