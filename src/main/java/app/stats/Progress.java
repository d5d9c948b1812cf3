package app.stats;

/** Progress reports; the listener that extends it declares its callbacks. */
public interface Progress {
}
