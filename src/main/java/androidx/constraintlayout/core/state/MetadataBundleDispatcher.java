/*
 * One object stands in for seven callback interfaces. Type picks the branch in fromBundle,
 * bindView and getFormattedValue, while the thread supplier, interpolator, animator listener and
 * release ignore it. fromBundle rebuilds media metadata, a rating routed by its stored marker, a
 * track group or, by default, colour information, all from index keys written in base 36. bindView
 * and getFormattedValue hand off to static helpers on screens and adapters. Because each switch
 * has its own default branch, the same type value can lead to different behaviour in different
 * methods.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import com.google.android.material.internal.PerViewUpdateListener;
import com.fenvolin.tools.activity.LedActivity;
import com.fenvolin.tools.activity.RandomActivity;
import com.fenvolin.tools.adapter.IptvAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.HomeOne1Fragment;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;

import codec.ThreadNames;

import com.google.common.base.Supplier;

import com.google.android.material.slider.LabelFormatter;

import lifecycle.Releasable;

import com.google.android.exoplayer2.source.TrackGroup;

import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.ColorInfo;

/**
 * One instance serves many unrelated callbacks; the type given at construction picks the branch in
 * the methods that switch on it, while the other methods ignore it.
 */
public final class MetadataBundleDispatcher implements Interpolator, Bundleable.Creator, Supplier, PerViewUpdateListener.ViewListener, LabelFormatter, BaseAdapter.ViewBinder, Releasable {
    // Selects which of the implemented callbacks' bodies runs.
    public final int type;

    @Override
    public float getInterpolation(float value) {
        // Type plays no part: each fraction passes straight to the interpolator from
        // Transition.getInterpolator(0, null).
        return Transition.getInterpolator(0, null).getInterpolation(value);
    }

    /**
     * Nothing here keeps a reference to the returned thread, so starting and quitting it is left
     * to the caller.
     */
    @Override
    public Object get() {
        // Each call builds a new, unstarted HandlerThread whose name combines the type with the
        // given prefix.
        return new HandlerThread(ThreadNames.format(type, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Declared before the switch because case 5 assigns it in two separate branches.
        ImmutableList addableMarkers;
        switch (this.type) {
            case 1:
                // Text fields are passed straight from the bundle, so a missing key hands null to
                // the setter.
                MediaMetadata.Builder metadata = new MediaMetadata.Builder();
                metadata.setTitle(bundle.getCharSequence(Util.intToStringMaxRadix(0)));
                metadata.setArtist(bundle.getCharSequence(Util.intToStringMaxRadix(1)));
                metadata.setAlbumTitle(bundle.getCharSequence(Util.intToStringMaxRadix(2)));
                metadata.setAlbumArtist(bundle.getCharSequence(Util.intToStringMaxRadix(3)));
                metadata.setDisplayTitle(bundle.getCharSequence(Util.intToStringMaxRadix(4)));
                metadata.setSubtitle(bundle.getCharSequence(Util.intToStringMaxRadix(5)));
                metadata.setDescription(bundle.getCharSequence(Util.intToStringMaxRadix(6)));
                // Key 10 holds the artwork bytes and key 29 their type; the two are set together
                // in one call below.
                byte[] artworkData = bundle.getByteArray(Util.intToStringMaxRadix(10));
                // The artwork type stays null when its key is absent, so a missing value is not
                // mistaken for 0.
                Integer artworkDataType = bundle.containsKey(Util.intToStringMaxRadix(29)) ? Integer.valueOf(bundle.getInt(Util.intToStringMaxRadix(29))) : null;
                // The array is cloned, so the builder does not share storage with the bundle's
                // array; null stays null.
                metadata.setArtworkData(artworkData != null ? (byte[]) artworkData.clone() : null, artworkDataType);
                // The artwork URI is a parcelable read without a presence check, so an absent key
                // sets null.
                metadata.setArtworkUri((Uri) bundle.getParcelable(Util.intToStringMaxRadix(11)));
                metadata.setWriter(bundle.getCharSequence(Util.intToStringMaxRadix(22)));
                metadata.setComposer(bundle.getCharSequence(Util.intToStringMaxRadix(23)));
                metadata.setConductor(bundle.getCharSequence(Util.intToStringMaxRadix(24)));
                metadata.setGenre(bundle.getCharSequence(Util.intToStringMaxRadix(27)));
                metadata.setCompilation(bundle.getCharSequence(Util.intToStringMaxRadix(28)));
                metadata.setStation(bundle.getCharSequence(Util.intToStringMaxRadix(30)));
                // Extras sit under index 1000, far above every field index used here, so they
                // cannot collide with a field key.
                metadata.setExtras(bundle.getBundle(Util.intToStringMaxRadix(1000)));
                // A rating is set only when its key is present and the nested bundle is non-null;
                // otherwise the builder keeps its own value.
                if (bundle.containsKey(Util.intToStringMaxRadix(8))) {
                    // Key 8 is the user rating and key 9 the overall rating; both go through
                    // Rating.CREATOR, which picks the concrete rating type from the nested
                    // bundle's marker.
                    Bundle ratingBundle = bundle.getBundle(Util.intToStringMaxRadix(8));
                    Bundleable.Creator<Rating> ratingCreator = Rating.CREATOR;
                    if (ratingBundle != null) {
                        metadata.setUserRating((Rating) ratingCreator.fromBundle(ratingBundle));
                    }
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(9))) {
                    Bundle ratingBundle = bundle.getBundle(Util.intToStringMaxRadix(9));
                    Bundleable.Creator<Rating> ratingCreator = Rating.CREATOR;
                    if (ratingBundle != null) {
                        metadata.setOverallRating((Rating) ratingCreator.fromBundle(ratingBundle));
                    }
                }
                // Each numeric or boolean field is assigned only when its key exists, so absent
                // keys leave builder defaults in place rather than 0 or false.
                if (bundle.containsKey(Util.intToStringMaxRadix(12))) {
                    metadata.setTrackNumber(bundle.getInt(Util.intToStringMaxRadix(12)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(13))) {
                    metadata.setTotalTrackCount(bundle.getInt(Util.intToStringMaxRadix(13)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(14))) {
                    metadata.setFolderType(bundle.getInt(Util.intToStringMaxRadix(14)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(15))) {
                    metadata.setIsPlayable(bundle.getBoolean(Util.intToStringMaxRadix(15)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(16))) {
                    // Recording and release dates use three separate int keys each, 16 to 18 and
                    // 19 to 21, so a partial date keeps builder defaults for the missing parts.
                    metadata.setRecordingYear(bundle.getInt(Util.intToStringMaxRadix(16)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(17))) {
                    metadata.setRecordingMonth(bundle.getInt(Util.intToStringMaxRadix(17)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(18))) {
                    metadata.setRecordingDay(bundle.getInt(Util.intToStringMaxRadix(18)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(19))) {
                    metadata.setReleaseYear(bundle.getInt(Util.intToStringMaxRadix(19)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(20))) {
                    metadata.setReleaseMonth(bundle.getInt(Util.intToStringMaxRadix(20)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(21))) {
                    metadata.setReleaseDay(bundle.getInt(Util.intToStringMaxRadix(21)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(25))) {
                    // Disc number and count use keys 25 and 26, which fall between the conductor
                    // and genre keys read above.
                    metadata.setDiscNumber(bundle.getInt(Util.intToStringMaxRadix(25)));
                }
                if (bundle.containsKey(Util.intToStringMaxRadix(26))) {
                    metadata.setTotalDiscCount(bundle.getInt(Util.intToStringMaxRadix(26)));
                }
                // Example: a bundle holding only key 0 = "Song" and key 12 = 3 gives metadata
                // titled "Song" on track 3, with every other field null or at the builder default.
                return metadata.build();
            case 2:
                // Keys are field indices written in radix 36, so index 0 is the key "0". A missing
                // type reads as -1 and, like any value outside 0 to 3, throws
                // IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                switch (ratingType) {
                    case 0:
                        // Each concrete creator gets the whole bundle unchanged and reads the
                        // marker and rating fields itself.
                        return HeartRating.CREATOR.fromBundle(bundle);
                    case 1:
                        return PercentageRating.CREATOR.fromBundle(bundle);
                    case 2:
                        return StarRating.CREATOR.fromBundle(bundle);
                    case 3:
                        return ThumbRating.CREATOR.fromBundle(bundle);
                    default:
                        // Example: a bundle with marker 2 goes to StarRating, while marker 7 ends
                        // here with "Unknown RatingType: 7".
                        throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                }
            case 5:
                // Key 0 holds the format bundles; each becomes one Format through Format.CREATOR,
                // in list order.
                ArrayList markers = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing marker list yields an empty playlist, not a failure.
                if (markers == null) {
                    addableMarkers = ImmutableList.of();
                } else {
                    // fromBundleList gives one Format per bundle, so the group has as many formats
                    // as the list has entries.
                    addableMarkers = BundleableUtil.fromBundleList(Format.CREATOR, markers);
                }
                // A missing title becomes the empty string.
                String title = bundle.getString(Integer.toString(1, 36), "");
                Object creator = TrackGroup.CREATOR;
                // The zero-length array only fixes the element type; toArray allocates one of the
                // right size.
                Format[] resultArray = (Format[]) addableMarkers.toArray(new Format[0]);
                // Example: two format bundles under key 0 and "audio" under key 1 give a
                // TrackGroup with id "audio" holding those two formats in order.
                return new TrackGroup(title, resultArray);
            case 6:
            default:
                Object obj = ColorInfo.CREATOR;
                // Case 6 and every unmatched type decode as ColorInfo. Missing ints become -1. Keys 0
                // to 2 hold colour space, range and transfer, key 3 the HDR static info bytes.
                int firstValue = bundle.getInt(Integer.toString(0, 36), -1);
                int secondValue = bundle.getInt(Integer.toString(1, 36), -1);
                byte[] byteArray = bundle.getByteArray(Integer.toString(3, 36));
                int thirdValue = bundle.getInt(Integer.toString(2, 36), -1);
                // Example: an empty bundle gives ColorInfo(-1, -1, -1, null), since every missing
                // int reads -1 and a missing byte array reads null.
                return new ColorInfo(firstValue, secondValue, thirdValue, byteArray);
        }
    }

    @Override
    public void onViewUpdate(ValueAnimator animation, View view) {
        // The animated value must be a Float, or the cast throws ClassCastException. Scaling both
        // axes by the same value keeps the view's proportions.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        view.setScaleX(value);
        // Example: an animated value of 0.5 shows the view at half size on both axes, and 1
        // restores its normal size.
        view.setScaleY(value);
    }

    /**
     * No range check: any int is kept, and each switch sends values that have no case of their own
     * to its default branch.
     */
    public MetadataBundleDispatcher(int i) {
        this.type = i;
    }

    @Override
    public void release() {
    }

    @Override
    public void bindView(View view, int i, Object obj) {
        // Every type other than 9 and 12 takes the default branch. The item must be a HashMap, or
        // the cast throws.
        switch (this.type) {
            case 9:
                HashMap<String, Object> item = (HashMap) obj;
                return;
            default:
                HomeOne1Fragment.handleItemClick(view, (HashMap) obj, i);
                return;
            case 12:
                // Uses the same argument order as the default branch: the view, the item cast to
                // HashMap, and the position.
                IptvAdapter.handleItemClick(view, (HashMap) obj, i);
                return;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // Type 10 and type 8 have their own formats; every other type uses the default branch.
        switch (this.type) {
            case 10:
                // Type 10 passes the float unchanged to LedActivity's formatter.
                return LedActivity.formatSliderLabel(value);
            default:
                // Written fully qualified because WordBoardActivity is not imported in this file.
                return com.fenvolin.tools.activity.WordBoardActivity.formatSliderLabel(value);
            case 8:
                // The cast truncates toward zero, so 90.7 is formatted as 90.
                return CommonUtils.formatDuration((int) value);
        }
    }
}
