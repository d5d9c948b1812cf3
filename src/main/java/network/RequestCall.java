/*
 * Sends one HTTP request asynchronously and reports back exactly once, always on the main thread.
 * Building the request, the network exchange and reading the body can each fail; every failure
 * goes to fail, while a successful body goes to deliver. The four methods after enqueue all take
 * the same path, so none of them blocks.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.fenvolin.tools.utils.ResultCallback;

import java.io.IOException;

import http.ClientHolder;
import http.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A prepared request. Each of its callback methods sends it through the app's OkHttp client and
 * reports to the callback on the main thread: the body text of a 2xx reply, else the failure (a bad
 * address, a network error or another status).
 */
public final class RequestCall {
    /**
     * One main-thread handler shared by all calls.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final HttpRequest request;

    public RequestCall(HttpRequest request) {
        this.request = request;
    }

    public void enqueue(ResultCallback callback) {
        Call call;
        try {
            // Building the OkHttp request can throw, for example on a malformed address; that is
            // turned into an asynchronous failure.
            call = ClientHolder.getClient().newCall(request.toRequest());
        } catch (RuntimeException e) {
            // Posted rather than called directly, so the callback never runs before enqueue
            // returns.
            MAIN.post(() -> callback.fail(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> callback.fail(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the body on every path, including an error status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply becomes a failure: a 404 reaches fail as an IOException
                        // with the message HTTP 404.
                        throw new IOException("HTTP " + response.code());
                    }
                    // Read fully on the OkHttp thread, so the main thread only receives the
                    // finished text.
                    String text = body.string();
                    MAIN.post(() -> callback.deliver(text));
                } catch (IOException e) {
                    MAIN.post(() -> callback.fail(e));
                }
            }
        });
    }

    public void execute(ResultCallback callback) {
        enqueue(callback);
    }

    public void setCallback(ResultCallback callback) {
        enqueue(callback);
    }

    public void subscribe(ResultCallback callback) {
        enqueue(callback);
    }

    public void callback(ResultCallback callback) {
        enqueue(callback);
    }
}
