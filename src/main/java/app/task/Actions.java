/*
 * Groups two single-method hooks, one delivering an event to a listener and one pairing a task
 * with its responder; ListCallbackDispatcher implements both.
 */
package app.task;

public interface Actions {
    /** Delivers an event to the listener it is invoked with. */
    interface Action {
        void invoke(Object listener);
    }

    /** Binds a task to the responder that answers it. */
    interface Handler {
        void bindRequest(Object task, Responder responder);
    }
}
