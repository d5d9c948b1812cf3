package http;

/** The same request under the name most screens use. */
public class HttpRequest2 extends HttpRequest {
}
