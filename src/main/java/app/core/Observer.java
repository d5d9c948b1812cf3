/*
 * Declares an empty class and an empty nested Sink class, neither with state nor behaviour.
 */
package app.core;

public class Observer {
    public static class Sink {
    }
}
