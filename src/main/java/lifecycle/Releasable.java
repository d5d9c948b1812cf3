/*
 * One method, release, for implementers to let go of what they hold.
 */
package lifecycle;

public interface Releasable {
    void release();
}
