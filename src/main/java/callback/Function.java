/*
 * Declares an untyped one-method mapping from one object to another.
 */
package callback;

/** Maps a value to a result. */
public interface Function {
    Object apply(Object value);
}
