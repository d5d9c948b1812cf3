/*
 * Declares only the converter that a binary-search seeker calls to map each seek time onto its
 * search axis.
 */
package extractor;

/**
 * Seeking by binary search over a stream; ExoPlayer's BinarySearchSeeker keeps its converter type
 * protected, so the app names its own.
 */
public interface Seeker {
    /** Turns a time in microseconds into the value the search looks for, e.g. a sample index. */
    interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
