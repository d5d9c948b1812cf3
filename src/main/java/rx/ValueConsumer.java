/*
 * Values arrive as Object, so one consumer can serve streams of any type.
 */
package rx;

/** Consumes the values of an event stream. */
public interface ValueConsumer {
    void accept(Object value);
}
