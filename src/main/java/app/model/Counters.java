package app.model;

/** The counts handed to the listener's progress callbacks. */
public class Counters {
}
