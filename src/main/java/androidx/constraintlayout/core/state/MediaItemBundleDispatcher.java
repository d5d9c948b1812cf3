/*
 * Stands in for five callback interfaces at once, with kind choosing what fromBundle rebuilds: a
 * MediaItem for 1, a ThumbRating for 3, an ad group for 4, a Cue for 6 and track selection
 * parameters for any other value. The bitmap, label, interpolator and animator callbacks ignore
 * kind and forward to static helpers or to the view. Each branch reads its own keys and markers,
 * so a bundle must be passed to an instance of the matching kind.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;

import com.google.android.material.internal.PerViewUpdateListener;
import com.fenvolin.tools.activity.WordBoardActivity;
import com.fenvolin.tools.hide.chiguawang.CgwDetailActivity;
import com.fenvolin.tools.widget.xrichtext.BitmapFetcher;

import java.util.ArrayList;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import slider.ValueFormatter;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class MediaItemBundleDispatcher implements Interpolator, Bundleable.Creator, PerViewUpdateListener.ViewListener, ValueFormatter, BitmapFetcher {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    /**
     * No range check: any kind without its own case in fromBundle falls through to that method's
     * default branch.
     */
    public MediaItemBundleDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Keys in cases 1 and 3 are field indexes written in base 36, so fields 0 to 4 use the
        // keys "0" to "4".
        switch (this.kind) {
            case 1:
                Bundleable.Creator<MediaItem> entryCreator = MediaItem.CREATOR;
                // A missing id decodes as the empty string.
                String string = bundle.getString(Integer.toString(0, 36), "");
                string.getClass();
                // Keys 1 to 4 each hold a nested bundle, decoded in turn as live settings,
                // metadata, clipping and request metadata.
                Bundle bundle2 = bundle.getBundle(Integer.toString(1, 36));
                // Each absent nested bundle maps to a shared constant instead of being decoded, so
                // a partial bundle still yields a complete entry.
                MediaItem.LiveConfiguration liveSettings = bundle2 == null ? MediaItem.LiveConfiguration.UNSET : (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(Integer.toString(2, 36));
                MediaMetadata metadata = bundle3 == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(Integer.toString(3, 36));
                // The clipping creator's result is cast to ClippingProperties, so that creator
                // must return a ClippingProperties instance or the cast throws.
                MediaItem.ClippingProperties clipProperties = bundle4 == null ? MediaItem.ClippingProperties.UNSET : (MediaItem.ClippingProperties) MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle4);
                // Example: a bundle holding only key 0 = "a" yields an entry with id "a" and its
                // live, metadata, clipping and request parts all at their UNSET or EMPTY
                // constants.
                Bundle bundle5 = bundle.getBundle(Integer.toString(4, 36));
                // The local playback configuration is left unset on this path.
                return new MediaItem.Builder().setMediaId(string).setClippingConfiguration(clipProperties).setLiveConfiguration(liveSettings).setMediaMetadata(metadata).setRequestMetadata(bundle5 == null ? MediaItem.RequestMetadata.EMPTY : (MediaItem.RequestMetadata) MediaItem.RequestMetadata.CREATOR.fromBundle(bundle5)).build();
            case 3:
                // The stored type marker must equal 3, so a bundle written by another rating kind
                // fails this check.
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                // Key 2 is read only when key 1 marks the rating as set; otherwise the unrated
                // form is returned.
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    // Example: key 0 = 3, key 1 true and key 2 true give a rated thumbs-up; the
                    // same bundle with key 2 false gives a rated thumbs-down.
                    return new ThumbRating(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new ThumbRating();
            case 4:
                // Util.intToStringMaxRadix writes the index in base 36, the same scheme as cases 1
                // and 3, so index 5 is the key "5" and index 10 is "a".
                long startTime = bundle.getLong(Util.intToStringMaxRadix(0));
                // A missing count decodes as -1, while the other scalars fall back to 0 or false.
                int count = bundle.getInt(Util.intToStringMaxRadix(1), -1);
                // Keys 2 to 4 hold a parcelable list and int and long arrays, while keys 0, 1, 5
                // and 6 hold scalars.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Util.intToStringMaxRadix(2));
                int[] intArray = bundle.getIntArray(Util.intToStringMaxRadix(3));
                long[] longArray = bundle.getLongArray(Util.intToStringMaxRadix(4));
                long resumeOffset = bundle.getLong(Util.intToStringMaxRadix(5));
                boolean serverSide = bundle.getBoolean(Util.intToStringMaxRadix(6));
                // Null arrays become empty ones, so the group never holds a null array; a bundle
                // with no URI list gives a zero-length Uri array.
                int[] states = intArray == null ? new int[0] : intArray;
                Uri[] uris = parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            case 6:
                Cue emptyCaption = Cue.EMPTY;
                // A new builder per call, so no field from a previously decoded cue carries over.
                Cue.Builder builder = new Cue.Builder();
                // Each field overrides the builder only when its key is present, so absent keys
                // keep the builder's own defaults rather than becoming 0.
                CharSequence charSequence = bundle.getCharSequence(Util.intToStringMaxRadix(0));
                // Keys 0 to 3 hold objects, so their presence is tested by a null check rather
                // than containsKey.
                if (charSequence != null) {
                    builder.setText(charSequence);
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(1));
                if (alignment != null) {
                    builder.setTextAlignment(alignment);
                }
                Layout.Alignment rowAlignment = (Layout.Alignment) bundle.getSerializable(Util.intToStringMaxRadix(2));
                if (rowAlignment != null) {
                    builder.setMultiRowAlignment(rowAlignment);
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Util.intToStringMaxRadix(3));
                if (bitmap != null) {
                    builder.setBitmap(bitmap);
                }
                // Line position and line type are applied only as a pair; one key without the
                // other leaves both untouched.
                if (bundle.containsKey(Util.intToStringMaxRadix(4)) && bundle.containsKey(Util.intToStringMaxRadix(5))) {
                    builder.setLine(bundle.getFloat(Util.intToStringMaxRadix(4)), bundle.getInt(Util.intToStringMaxRadix(5)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(6))) {
                    // Anchor, position and the remaining single keys are each applied on their
                    // own, whether or not the line pair above was set.
                    builder.setLineAnchor(bundle.getInt(Util.intToStringMaxRadix(6)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(7))) {
                    builder.setPosition(bundle.getFloat(Util.intToStringMaxRadix(7)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(8))) {
                    builder.setPositionAnchor(bundle.getInt(Util.intToStringMaxRadix(8)));
                }
                // Text size likewise needs both keys 10 and 9.
                if (bundle.containsKey(Util.intToStringMaxRadix(10)) && bundle.containsKey(Util.intToStringMaxRadix(9))) {
                    // The float under key 10 becomes the size and the int under key 9 its type,
                    // the reverse of their key order.
                    builder.setTextSize(bundle.getFloat(Util.intToStringMaxRadix(10)), bundle.getInt(Util.intToStringMaxRadix(9)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(11))) {
                    builder.setSize(bundle.getFloat(Util.intToStringMaxRadix(11)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(12))) {
                    builder.setBitmapHeight(bundle.getFloat(Util.intToStringMaxRadix(12)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(13))) {
                    builder.setWindowColor(bundle.getInt(Util.intToStringMaxRadix(13)));
                }
                // Must follow the colour read above: the window colour counts as set only when
                // flag 14 is true, even if key 13 is present.
                if (!bundle.getBoolean(Util.intToStringMaxRadix(14), false)) {
                    // Example: a bundle with key 13 holding a colour but no key 14 still ends with
                    // the window colour cleared, since the missing flag reads as false.
                    builder.clearWindowColor();
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(15))) {
                    builder.setVerticalType(bundle.getInt(Util.intToStringMaxRadix(15)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(16))) {
                    builder.setShearDegrees(bundle.getFloat(Util.intToStringMaxRadix(16)));
                }
                // A bundle with none of these keys yields a cue holding only the builder's
                // defaults.
                return builder.build();
            // Every other kind, including unexpected values, decodes selection parameters through
            // the builder.
            default:
                TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
                // TrackSelectionParameters.fromBundle reads its own keys from the whole bundle.
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }

    @Override
    public final Bitmap download(String str) {
        // The string goes to CgwDetailActivity.loadBitmap unchanged and its result is returned as
        // is, so null and failure handling belong to that method.
        return CgwDetailActivity.loadBitmap(str);
    }

    @Override
    public final String formatLabel(float f) {
        // Every kind formats slider labels the same way, through WordBoardActivity's helper.
        return WordBoardActivity.formatSliderLabel(f);
    }

    @Override
    public final float getInterpolation(float f) {
        // Kind plays no part: each fraction goes straight to the interpolator from
        // Transition.getInterpolator(0, null).
        return Transition.getInterpolator(0, null).getInterpolation(f);
    }

    /**
     * Only X translation changes, leaving Y, scale and alpha as they were.
     */
    @Override
    public final void onViewUpdate(ValueAnimator valueAnimator, View view) {
        // The animator must yield Float values; any other type fails the cast.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
