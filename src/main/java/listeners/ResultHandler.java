/*
 * Single-method callback that accepts one result typed only as Object.
 */
package listeners;

public interface ResultHandler {
    void accept(Object result);
}
