/*
 * Carries a load request, its span and an IOException, and when invoked hands all three to the
 * LoadMoreListener passed in so that listener can report the failure.
 */
package app.listener;

import java.io.IOException;

import app.core.Options;
import app.core.Span;
import app.task.Actions;

public final class IoErrorNotifier implements Actions.Action {

    public final LoadMoreListener.Request listener;
    public final Span request;
    public final IOException error;

    public IoErrorNotifier(LoadMoreListener.Request listener, Options options, Span request, IOException error, boolean willRetry) {
        this.listener = listener;
        this.request = request;
        this.error = error;
    }

    @Override
    public void invoke(Object o) {
        ((LoadMoreListener) o).reportError(listener, request, error);
    }
}
