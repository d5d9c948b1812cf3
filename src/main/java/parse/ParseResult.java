/*
 * Immutable holder of the media address a parse found.
 */
package parse;

/** The media address a parse found. */
public final class ParseResult {
    private final String url;

    public ParseResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
