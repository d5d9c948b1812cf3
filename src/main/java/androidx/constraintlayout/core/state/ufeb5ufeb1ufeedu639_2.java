package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import com.google.android.material.internal.ufeafu643u639u636_2;
import com.fenvolin.tools.activity.LedActivity;
import com.fenvolin.tools.activity.RandomActivity;
import com.fenvolin.tools.adapter.IptvAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.HomeOne1Fragment;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.MetadataHolder;
import app.dispatch.PercentageRating;
import app.dispatch.Marker;
import app.dispatch.Rating;
import app.dispatch.StarRating;
import app.dispatch.ThumbRating;
import app.dispatch.HeartRating;

import codec.ThreadNames;

import com.google.common.base.Supplier;

import com.google.android.material.slider.LabelFormatter;

import lifecycle.Releasable;

import source.Playlist;

import collect.MarkerCollection;
import collect.EmptyMarkers;
import collect.MarkerDefaults;

import util.MarkerFactory;

import media.ChunkInfo;

/**
 * One instance serves many unrelated callbacks; the type given at construction picks the branch in
 * the methods that switch on it, while the other methods ignore it.
 */
public final class ufeb5ufeb1ufeedu639_2 implements Interpolator, app.dispatch.BundleCodec.Creator, Supplier, ufeafu643u639u636_2.ufeddu628u640u642_2, LabelFormatter, BaseAdapter.ViewBinder, Releasable {
    // Selects which of the implemented callbacks' bodies runs.
    public final int type;

    @Override
    public float getInterpolation(float value) {
        return Transition.ﻝبـق(value);
    }

    @Override
    public Object get() {
        // Each call builds a new, unstarted HandlerThread whose name combines the type with the
        // given prefix.
        return new HandlerThread(ThreadNames.format(type, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }

    @Override
    public app.dispatch.BundleCodec fromBundle(Bundle bundle) {
        MarkerCollection addableMarkers;
        switch (this.type) {
            case 1:
                MetadataHolder.Builder metadata = new MetadataHolder.Builder();
                metadata.title = bundle.getCharSequence(MetadataHolder.getKey(0));
                metadata.artist = bundle.getCharSequence(MetadataHolder.getKey(1));
                metadata.album = bundle.getCharSequence(MetadataHolder.getKey(2));
                metadata.albumArtist = bundle.getCharSequence(MetadataHolder.getKey(3));
                metadata.composer = bundle.getCharSequence(MetadataHolder.getKey(4));
                metadata.writer = bundle.getCharSequence(MetadataHolder.getKey(5));
                metadata.displayTitle = bundle.getCharSequence(MetadataHolder.getKey(6));
                byte[] artworkData = bundle.getByteArray(MetadataHolder.getKey(10));
                // The artwork type stays null when its key is absent, so a missing value is not
                // mistaken for 0.
                Integer artworkDataType = bundle.containsKey(MetadataHolder.getKey(29)) ? Integer.valueOf(bundle.getInt(MetadataHolder.getKey(29))) : null;
                // The array is cloned, so the builder does not share storage with the bundle's
                // array; null stays null.
                metadata.artworkData = artworkData != null ? (byte[]) artworkData.clone() : null;
                metadata.artworkPictureType = artworkDataType;
                metadata.artworkUri = (Uri) bundle.getParcelable(MetadataHolder.getKey(11));
                metadata.subtitle = bundle.getCharSequence(MetadataHolder.getKey(22));
                metadata.description = bundle.getCharSequence(MetadataHolder.getKey(23));
                metadata.genre = bundle.getCharSequence(MetadataHolder.getKey(24));
                metadata.trackNumber = bundle.getCharSequence(MetadataHolder.getKey(27));
                metadata.totalTrackCount = bundle.getCharSequence(MetadataHolder.getKey(28));
                metadata.discNumber = bundle.getCharSequence(MetadataHolder.getKey(30));
                metadata.extras = bundle.getBundle(MetadataHolder.getKey(1000));
                // A rating is set only when its key is present and the nested bundle is non-null;
                // otherwise the builder keeps its own value.
                if (bundle.containsKey(MetadataHolder.getKey(8))) {
                    Bundle ratingBundle = bundle.getBundle(MetadataHolder.getKey(8));
                    ufeb5ufeb1ufeedu639_2 ratingCreator = Rating.CREATOR;
                    if (ratingBundle != null) {
                        metadata.userRating = (Rating) ratingCreator.fromBundle(ratingBundle);
                    }
                }
                if (bundle.containsKey(MetadataHolder.getKey(9))) {
                    Bundle ratingBundle = bundle.getBundle(MetadataHolder.getKey(9));
                    ufeb5ufeb1ufeedu639_2 ratingCreator = Rating.CREATOR;
                    if (ratingBundle != null) {
                        metadata.overallRating = (Rating) ratingCreator.fromBundle(ratingBundle);
                    }
                }
                // Each numeric or boolean field is assigned only when its key exists, so absent
                // keys leave builder defaults in place rather than 0 or false.
                if (bundle.containsKey(MetadataHolder.getKey(12))) {
                    metadata.year = bundle.getInt(MetadataHolder.getKey(12));
                }
                if (bundle.containsKey(MetadataHolder.getKey(13))) {
                    metadata.month = bundle.getInt(MetadataHolder.getKey(13));
                }
                if (bundle.containsKey(MetadataHolder.getKey(14))) {
                    metadata.width = bundle.getInt(MetadataHolder.getKey(14));
                }
                if (bundle.containsKey(MetadataHolder.getKey(15))) {
                    metadata.isFlag = bundle.getBoolean(MetadataHolder.getKey(15));
                }
                if (bundle.containsKey(MetadataHolder.getKey(16))) {
                    metadata.height = bundle.getInt(MetadataHolder.getKey(16));
                }
                if (bundle.containsKey(MetadataHolder.getKey(17))) {
                    metadata.depth = bundle.getInt(MetadataHolder.getKey(17));
                }
                if (bundle.containsKey(MetadataHolder.getKey(18))) {
                    metadata.bitRate = bundle.getInt(MetadataHolder.getKey(18));
                }
                if (bundle.containsKey(MetadataHolder.getKey(19))) {
                    metadata.sampleRate = bundle.getInt(MetadataHolder.getKey(19));
                }
                if (bundle.containsKey(MetadataHolder.getKey(20))) {
                    metadata.channels = bundle.getInt(MetadataHolder.getKey(20));
                }
                if (bundle.containsKey(MetadataHolder.getKey(21))) {
                    metadata.duration = bundle.getInt(MetadataHolder.getKey(21));
                }
                if (bundle.containsKey(MetadataHolder.getKey(25))) {
                    metadata.mediaType = bundle.getInt(MetadataHolder.getKey(25));
                }
                if (bundle.containsKey(MetadataHolder.getKey(26))) {
                    metadata.trackType = bundle.getInt(MetadataHolder.getKey(26));
                }
                return new MetadataHolder(metadata);
            case 2:
                // Keys are field indices written in radix 36, so index 0 is the key "0". A missing
                // type reads as -1 and, like any value outside 0 to 3, throws
                // IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                switch (ratingType) {
                    case 0:
                        return HeartRating.CREATOR.fromBundle(bundle);
                    case 1:
                        return PercentageRating.CREATOR.fromBundle(bundle);
                    case 2:
                        return StarRating.CREATOR.fromBundle(bundle);
                    case 3:
                        return ThumbRating.CREATOR.fromBundle(bundle);
                    default:
                        throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                }
            case 5:
                ArrayList markers = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing marker list yields an empty playlist, not a failure.
                if (markers == null) {
                    MarkerDefaults.Defaults defaults = MarkerDefaults.DEFAULT;
                    addableMarkers = EmptyMarkers.INSTANCE;
                } else {
                    addableMarkers = MarkerFactory.create(Marker.TYPE, markers);
                }
                // A missing title becomes the empty string.
                String title = bundle.getString(Integer.toString(1, 36), "");
                Object creator = Playlist.CREATOR;
                // The zero-length array only fixes the element type; toArray allocates one of the
                // right size.
                Marker[] resultArray = (Marker[]) addableMarkers.toArray(new Marker[0]);
                return new Playlist(title, resultArray);
            case 6:
            default:
                Object obj = ChunkInfo.CREATOR;
                // Case 6 and every unmatched type decode as ChunkInfo. Missing ints become -1. Key
                // indices do not follow constructor order: key 3 holds the byte array that goes
                // second, and key 1 feeds the third argument.
                int firstValue = bundle.getInt(Integer.toString(0, 36), -1);
                int secondValue = bundle.getInt(Integer.toString(1, 36), -1);
                byte[] byteArray = bundle.getByteArray(Integer.toString(3, 36));
                int thirdValue = bundle.getInt(Integer.toString(2, 36), -1);
                return new ChunkInfo(firstValue, byteArray, secondValue, thirdValue);
        }
    }

    @Override
    public void ﺵﺱﻭع(ValueAnimator animation, View view) {
        // The animated value must be a Float, or the cast throws ClassCastException. Scaling both
        // axes by the same value keeps the view's proportions.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }

    public ufeb5ufeb1ufeedu639_2(int i) {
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
                HomeOne1Fragment.invokeItemClick(view, (HashMap) obj, i);
                return;
            case 12:
                IptvAdapter.bindView(view, (HashMap) obj, i);
                return;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // Type 10 and type 8 have their own formats; every other type uses the default branch.
        switch (this.type) {
            case 10:
                return LedActivity.formatSliderLabel(value);
            default:
                return RandomActivity.formatSeekbarLabel(value);
            case 8:
                // The cast truncates toward zero, so 90.7 is formatted as 90.
                return CommonUtils.formatDuration((int) value);
        }
    }
}
