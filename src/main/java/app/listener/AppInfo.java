/*
 * Declares one listener contract that joins the dispatcher cue, gate, pipe step and progress roles
 * with a set of callbacks: lifecycle hooks that take Counters, item success and completion with an
 * optional Reply, progress reports by id, index, range or segment, and separate failure, error and
 * crash hooks for exceptions.
 */
package app.listener;

import android.os.Looper;

import androidx.annotation.Nullable;

import app.core.Gate;
import app.core.Observer;
import app.dispatch.Dispatcher;
import app.dispatch.Item;
import app.flow.Handle;
import app.io.Pipe;
import app.model.Counters;
import app.model.Reply;
import app.stats.Progress;

public interface AppInfo extends Dispatcher.CueListener, Gate, Pipe.Step, Progress {
    void release();

    void onSuccess(final Item item, @Nullable Reply output);

    void onStart(Counters counters);

    void onPrepared(final Dispatcher flows, Looper looper);

    void onFailure(Exception ex);

    void onError(Exception ex);

    void onRetry(Counters counters);

    void onTick(int id, long count);

    void onComplete(Item item, @Nullable Reply output);

    void onAttach(LoadMoreListener hub);

    /**
     * The sink may be null, so an implementation has to handle a request that arrives with no
     * observer sink attached.
     */
    void onRequest(Handle handle, @Nullable Observer.Sink sink);

    void onEvent(long i, Object key);

    void onRefresh(int total, long spent);

    void onRange(int id, long start, long end);

    void onMessage(String msg);

    void onCrash(Exception e);

    void onPause(Counters counters);

    void onSegment(long i, long length, String suffix);

    void onStop();

    void onTitle(String text);

    void onDone(Counters counters);

    void onMark(long i, long max, String str);

    void onSeek(long index);
}
