/*
 * Declares one factory method that builds ExoPlayer's renderer array, handing the renderers the
 * handler and the video, audio, text and metadata listeners that receive their events.
 */
package app.dispatch;

import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, VideoRendererEventListener videoListener, AudioRendererEventListener audioListener, TextOutput textListener, MetadataOutput metadataListener);
}
