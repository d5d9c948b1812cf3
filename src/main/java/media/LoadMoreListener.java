/*
 * Interface for anything that exposes a media address.
 */
package media;

/** A media resource found on a web page, by its address. */
public interface LoadMoreListener {
    String getUrl();
}
