/*
 * Calls onLoadEvent on the LoadMoreListener passed as the target; the constructor takes an action,
 * event and media data but stores none.
 */
package app.listener;

// Notifies a listener without passing any event data
public final class ActionInvoker implements callback.Invokable.Action {

    public ActionInvoker(final LoadMoreListener.Action action, final com.google.android.exoplayer2.source.LoadEventInfo event, final com.google.android.exoplayer2.source.MediaLoadData info) {
    }

    @Override public final void invoke(final Object value) {
        ((LoadMoreListener) value).onLoadEvent();
    }
}
