/*
 * Declares one callback for each load or dispatch step. Action, Payload and Request carry no data
 * and only tell the steps apart, while Task pairs a responder with its items. Invoker classes such
 * as ListCallbackDispatcher deliver one event each by casting their listener argument to this
 * interface and calling the matching method.
 */
package app.listener;

import java.io.IOException;
import java.util.List;

import app.core.Span;
import app.data.Entry;
import app.dispatch.DispatchData;
import app.dispatch.DispatchResult;
import app.dispatch.Dispatcher;
import app.dispatch.Extras;
import app.info.Report;
import app.task.Responder;
import com.google.android.exoplayer2.source.MediaLoadData;

/**
 * Listener told of each load and dispatch step, one method a step; the invoker classes in this
 * package each deliver one of them.
 */
public interface LoadMoreListener {
    void attach(Action action, MediaLoadData options);

    void attach(Payload payload, Extras extras);

    void applyWidth(Request request, int width);

    /**
     * ListCallbackDispatcher.invoke calls this with its target as the request and its payload as
     * the span.
     */
    void attachSpan(Request request, Span span);

    void detach(Action action, MediaLoadData info);

    void dispatch(Payload payload);

    void dispatchData(Payload payload, DispatchData data);

    void dispatchEntry(Payload payload, Entry entry);

    void dispatchResult(Payload payload, DispatchResult result);

    void handleTag(Payload payload);

    void onLoadEvent();

    void onReport(Request request, Report report);

    /**
     * ListCallbackDispatcher.bindRequest calls this with its payload as the dispatcher and a Task
     * built from the holder's items.
     */
    void onRequest(Dispatcher dispatcher, Task task);

    void onSelect(Action action, boolean selected);

    void onString(Payload payload, String value);

    void opcode(Action action, int value);

    void reportError(Request request, Span span, IOException error);

    void reset();

    void setFloat(Payload payload, float value);

    void setInt(int value, Payload payload);

    void setIntPair(Payload payload, int first, int second);

    void setString(Payload payload, String value);

    void setWidth(Payload payload, int width);

    interface Action {
    }

    class Payload {
    }

    class Request {
    }

    // A request's responder and the items it answers for.
    final class Task {
        public final Responder responder;
        public final List<?> items;

        /**
         * Keeps the list reference as given, so changes made to that same list after binding are
         * seen through items.
         */
        public Task(Responder responder, List<?> items) {
            this.responder = responder;
            this.items = items;
        }
    }
}
