/*
 * Declares the entry types a track selector ranks. A Factory turns one track group, with the
 * support flags of each of its formats, into a list of entries for one renderer. LabeledEntry is
 * the text-track entry: it pins one format of a group and carries what ranking needs. Its fields
 * are final and set once in the constructor.
 */
package selection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

/**
 * The track entries a track selector weighs, one per format of a track group; ExoPlayer's
 * DefaultTrackSelector keeps its own versions of these types to its package.
 */
public interface TrackPicker {

    interface Entry {
        /** Lists the entries of one track group for the renderer at rendererIndex. */
        interface Factory {
            /**
             * formatSupports holds one flag set per format of group, in the group's order.
             */
            List<?> create(int rendererIndex, TrackGroup group, int[] formatSupports);
        }
    }

    /**
     * A text track entry: the format at trackIndex of its group, with the selection parameters,
     * the format's support flags and the language of the selected audio track.
     */
    final class LabeledEntry implements Entry {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final Format format;
        public final DefaultTrackSelector.Parameters parameters;
        public final int formatSupport;
        public final String selectedAudioLanguage;

        /**
         * trackIndex must lie within the group, since the format is read from it at construction.
         */
        public LabeledEntry(int rendererIndex, TrackGroup trackGroup, int trackIndex,
                            DefaultTrackSelector.Parameters parameters, int formatSupport, String selectedAudioLanguage) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            // The format is fixed here, so a later change of trackIndex is impossible and the two
            // always agree.
            this.format = trackGroup.getFormat(trackIndex);
            this.parameters = parameters;
            this.formatSupport = formatSupport;
            this.selectedAudioLanguage = selectedAudioLanguage;
        }
    }
}
