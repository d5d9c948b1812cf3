/*
 * An empty interface with no methods, so implementing it adds no behavior.
 */
package app.dispatch;

public interface PlaybackListener {

}
