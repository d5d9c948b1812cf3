/*
 * Declares an empty interface with an empty nested Step interface for listeners to extend.
 */
package app.io;

public interface Pipe {
    /** A stage of a pipe; the listener that extends it declares its callbacks. */
    interface Step {
    }
}
