package app.dispatch;

import android.os.Handler;

/**
 * Builds the renderers, with each output listener called through the given handler.
 */
public interface RendererFactory {
    MediaRenderer[] createRenderers(Handler handler, RendererOutput.Listener videoListener, RendererOutput.Listener audioListener, RendererOutput.Listener textListener, RendererOutput.Listener metadataListener);
}
