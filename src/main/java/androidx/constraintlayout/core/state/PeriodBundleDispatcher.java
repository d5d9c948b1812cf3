/*
 * Lets one class serve as several small callbacks. The int given to the constructor is kept in
 * kind, and only invoke, fromBundle and formatLabel branch on it. The codec score, DRM
 * notification, interpolation and frame predicate behave the same for every kind. fromBundle
 * rebuilds either a live configuration or a timeline period from a Bundle whose keys are base-36
 * strings of small field indexes. The caller picks the kind at construction and then uses the
 * instance through whichever interface it expects; kind is the only state.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;

import com.fenvolin.tools.activity.PictureColorMakeActivity;
import com.fenvolin.tools.activity.PictureTextActivity;
import com.fenvolin.tools.activity.PictureWaterActivity;

import java.util.regex.Pattern;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import codec.CodecLookup;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import events.PlaybackEventListener;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import slider.ValueFormatter;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

public final class PeriodBundleDispatcher implements Interpolator, Bundleable.Creator, Consumer, CodecLookup.ScoreProvider, Id3Decoder.FramePredicate, ValueFormatter, ListenerSet.Event {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public PeriodBundleDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        // Both branches do the same thing. The cast throws ClassCastException unless obj is a
        // PlaybackEventListener, and getClass throws NullPointerException on null, so the call
        // only checks its argument.
        switch (this.kind) {
            case 0:
                ((PlaybackEventListener) obj).getClass();
                return;
            default:
                ((PlaybackEventListener) obj).getClass();
                return;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The type of object returned depends on kind, so the caller must pair each instance with
        // a Bundle of the matching layout.
        switch (this.kind) {
            case 2:
                // Missing time fields default to Long.MIN_VALUE + 1 and missing float fields to
                // -Float.MAX_VALUE.
                return new MediaItem.LiveConfiguration(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            // Every kind other than 2 decodes a period. Missing index and offset become 0, a
            // missing duration becomes Long.MIN_VALUE + 1, and an absent ad bundle becomes
            // AdPlaybackState.NONE.
            default:
                // Keys are Integer.toString(n, 36), which for 0 to 4 is just "0" to "4": index is
                // read from "0", duration from "1", offset from "2", and so on.
                int index = bundle.getInt(Integer.toString(0, 36), 0);
                long duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long offset = bundle.getLong(Integer.toString(2, 36), 0L);
                // getBoolean without a default returns false for a missing key, so a bundle
                // without it reads as not a placeholder.
                boolean placeholder = bundle.getBoolean(Integer.toString(3, 36));
                Bundle bundle7 = bundle.getBundle(Integer.toString(4, 36));
                AdPlaybackState adSchedule = bundle7 != null ? (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(bundle7) : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // The two leading arguments are always null on this path.
                period.set(null, null, index, duration, offset, adSchedule, placeholder);
                return period;
        }
    }

    @Override
    public int getScore(Object obj) {
        // The score depends only on the codec name and the SDK level, never on kind. For example,
        // "c2.android.aac.decoder" scores 1 and a name with any other prefix scores 0.
        MediaCodecInfo itemClickListener = (MediaCodecInfo) obj;
        Pattern pattern = CodecLookup.NAME_PATTERN;
        String str = itemClickListener.name;
        // The prefix test runs first, so names with these prefixes score 1 on every SDK level.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        // This one name scores -1 only below SDK 26; every other name scores 0.
        if (Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    public PeriodBundleDispatcher(PlaybackEventListener.EventTime eventTime, int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override
    public float getInterpolation(float f) {
        // Every kind asks Transition for the interpolator of type 0 with a null string on each
        // call and maps f through it.
        return Transition.getInterpolator(0, null).getInterpolation(f);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Returns false for every argument set, so no frame passes this predicate.
        return false;
    }

    @Override
    public String formatLabel(float f) {
        switch (this.kind) {
            case 8:
                return PictureColorMakeActivity.formatSliderLabel(f);
            case 9:
                return PictureTextActivity.formatSliderLabel(f);
            // Kinds 8 and 9 pick their own formatter; every other kind, listed or not, gets the
            // rounded label.
            default:
                return PictureWaterActivity.formatRoundedLabel(f);
        }
    }
}
