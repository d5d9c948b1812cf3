/*
 * Holds the parts of one HTTP request as public fields and maps, and turns them into an OkHttp
 * Request in toRequest. target() picks the address, address() adds the query and body() decides
 * whether there is a POST body. Each verb method only wraps this object in a RequestCall.
 */
package http;

import java.util.HashMap;

import network.RequestCall;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request to url (or to path when url is blank) with param appended: the params and datas go
 * into the query, a body (or else content) is POSTed (as JSON when it looks like JSON, else as a
 * form, unless mediaType says), sign and key travel as headers of those names. Every verb sends
 * the same way.
 */
public class HttpRequest {
    public String url, path, param, body, content, sign, key;
    public MediaType mediaType;
    public HashMap<String, String> headers = new HashMap<>(), params = new HashMap<>(), datas = new HashMap<>();

    /**
     * Both methods put into the map, so a second value for a name replaces the first and each
     * header name has one value.
     */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * Every verb method below makes this same call, so choosing one over another changes nothing.
     */
    public RequestCall build() {
        return new RequestCall(this);
    }

    public RequestCall execute() {
        return build();
    }

    public RequestCall send() {
        return build();
    }

    public RequestCall newCall() {
        return build();
    }

    public RequestCall request() {
        return build();
    }

    public RequestCall executeAsync() {
        return build();
    }

    public RequestCall get() {
        return build();
    }

    public RequestCall params() {
        return build();
    }

    /** The OkHttp request; throws IllegalArgumentException for an address OkHttp cannot take. */
    public Request toRequest() {
        Request.Builder builder = new Request.Builder().url(address().build());
        headers.forEach(builder::addHeader);
        // header() replaces any same-named entry copied from headers, so sign and key take
        // precedence.
        if (sign != null) builder.header("sign", sign);
        if (key != null) builder.header("key", key);
        RequestBody requestBody = body();
        // Without a body the builder keeps OkHttp's default GET.
        if (requestBody != null) builder.post(requestBody);
        return builder.build();
    }

    HttpUrl.Builder address() {
        HttpUrl.Builder builder = target().newBuilder();
        // params go first, then datas. A name found in both maps appears twice in the URL.
        params.forEach(builder::addQueryParameter);
        datas.forEach(builder::addQueryParameter);
        return builder;
    }

    HttpUrl target() {
        String base = url != null && !url.isEmpty() ? url : path != null ? path : "";
        return HttpUrl.get(param != null ? base + param : base);
    }

    RequestBody body() {
        // body takes precedence over content; with neither, the request has no body.
        String text = body != null ? body : content;
        if (text == null) return null;
        // Only the first character is checked, so "{"id":1}" is sent as JSON and "a=1&b=2" as a
        // form, while JSON with leading whitespace is sent as a form.
        MediaType type = mediaType != null ? mediaType : MediaType.parse(text.startsWith("{") || text.startsWith("[")
                ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
        return RequestBody.create(text, type);
    }
}
