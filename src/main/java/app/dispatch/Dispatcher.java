package app.dispatch;

/** The dispatcher handed to LoadMoreListener.onRequest and AppInfo.onPrepared. */
public interface Dispatcher {
    /** Base of the app.listener.AppInfo callbacks. */
    interface CueListener {
    }
}
