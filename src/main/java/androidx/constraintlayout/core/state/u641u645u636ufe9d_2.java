package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;

import com.google.android.material.internal.ufeafu643u639u636_2;
import com.fenvolin.tools.activity.WordBoardActivity;
import com.fenvolin.tools.hide.chiguawang.CgwDetailActivity;
import com.fenvolin.tools.widget.xrichtext.BitmapFetcher;

import java.util.ArrayList;

import ads.AdSchedule;
import app.dispatch.BundleCodec;
import dispatch.MediaEntry;
import dispatch.MetadataHolder;
import dispatch.ThumbsRating;
import selection.SelectionParameters;
import slider.ValueFormatter;
import text.Caption;
import util.Checks;

public final class u641u645u636ufe9d_2 implements Interpolator, BundleCodec.Creator, ufeafu643u639u636_2.ufeddu628u640u642_2, ValueFormatter, BitmapFetcher {
    // Selects which of the shared behaviours this instance provides.
    public final int ﺹﻅﻍز;

    /**
     * No range check: any kind without its own case in fromBundle falls through to that method's
     * default branch.
     */
    public u641u645u636ufe9d_2(int kind) {
        this.ﺹﻅﻍز = kind;
    }

    @Override
    public final BundleCodec fromBundle(Bundle bundle) {
        // Keys in cases 1 and 3 are field indexes written in base 36, so fields 0 to 4 use the
        // keys "0" to "4".
        switch (this.ﺹﻅﻍز) {
            case 1:
                u641u645u636ufe9d_2 entryCreator = MediaEntry.CREATOR;
                // A missing id decodes as the empty string.
                String string = bundle.getString(Integer.toString(0, 36), "");
                string.getClass();
                Bundle bundle2 = bundle.getBundle(Integer.toString(1, 36));
                // Each absent nested bundle maps to a shared constant instead of being decoded, so
                // a partial bundle still yields a complete entry.
                MediaEntry.LiveSettings liveSettings = bundle2 == null ? MediaEntry.LiveSettings.UNSET : (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.fromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(Integer.toString(2, 36));
                MetadataHolder metadata = bundle3 == null ? MetadataHolder.EMPTY : (MetadataHolder) MetadataHolder.CREATOR.fromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(Integer.toString(3, 36));
                MediaEntry.ClipProperties clipProperties = bundle4 == null ? MediaEntry.ClipProperties.UNSET : (MediaEntry.ClipProperties) MediaEntry.ClipConfig.CREATOR.fromBundle(bundle4);
                Bundle bundle5 = bundle.getBundle(Integer.toString(4, 36));
                // The third constructor argument is always null on this path.
                return new MediaEntry(string, clipProperties, null, liveSettings, metadata, bundle5 == null ? MediaEntry.RequestInfo.EMPTY : (MediaEntry.RequestInfo) MediaEntry.RequestInfo.CREATOR.fromBundle(bundle5));
            case 3:
                // The stored type marker must equal 3, so a bundle written by another rating kind
                // fails this check.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                // Key 2 is read only when key 1 marks the rating as set; otherwise the unrated
                // form is returned.
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    return new ThumbsRating(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new ThumbsRating();
            case 4:
                long startTime = bundle.getLong(AdSchedule.Group.keyForField(0));
                // A missing count decodes as -1, while the other scalars fall back to 0 or false.
                int count = bundle.getInt(AdSchedule.Group.keyForField(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdSchedule.Group.keyForField(2));
                int[] intArray = bundle.getIntArray(AdSchedule.Group.keyForField(3));
                long[] longArray = bundle.getLongArray(AdSchedule.Group.keyForField(4));
                long resumeOffset = bundle.getLong(AdSchedule.Group.keyForField(5));
                boolean serverSide = bundle.getBoolean(AdSchedule.Group.keyForField(6));
                // Null arrays become empty ones, so the group never holds a null array; a bundle
                // with no URI list gives a zero-length Uri array.
                int[] states = intArray == null ? new int[0] : intArray;
                Uri[] uris = parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new AdSchedule.Group(startTime, count, states, uris, longArray, resumeOffset, serverSide);
            case 6:
                Caption emptyCaption = Caption.EMPTY;
                Caption.Builder builder = new Caption.Builder();
                // Each field overrides the builder only when its key is present, so absent keys
                // keep the builder's own defaults rather than becoming 0.
                CharSequence charSequence = bundle.getCharSequence(Caption.keyForField(0));
                if (charSequence != null) {
                    builder.text = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.keyForField(1));
                if (alignment != null) {
                    builder.textAlignment = alignment;
                }
                Layout.Alignment rowAlignment = (Layout.Alignment) bundle.getSerializable(Caption.keyForField(2));
                if (rowAlignment != null) {
                    builder.multiRowAlignment = rowAlignment;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.keyForField(3));
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                }
                // Line position and line type are applied only as a pair; one key without the
                // other leaves both untouched.
                if (bundle.containsKey(Caption.keyForField(4)) && bundle.containsKey(Caption.keyForField(5))) {
                    builder.line = bundle.getFloat(Caption.keyForField(4));
                    builder.lineType = bundle.getInt(Caption.keyForField(5));
                }
                if (bundle.containsKey(Caption.keyForField(6))) {
                    builder.lineAnchor = bundle.getInt(Caption.keyForField(6));
                }
                if (bundle.containsKey(Caption.keyForField(7))) {
                    builder.position = bundle.getFloat(Caption.keyForField(7));
                }
                if (bundle.containsKey(Caption.keyForField(8))) {
                    builder.positionAnchor = bundle.getInt(Caption.keyForField(8));
                }
                // Text size likewise needs both keys 10 and 9.
                if (bundle.containsKey(Caption.keyForField(10)) && bundle.containsKey(Caption.keyForField(9))) {
                    builder.textSize = bundle.getFloat(Caption.keyForField(10));
                    builder.textSizeType = bundle.getInt(Caption.keyForField(9));
                }
                if (bundle.containsKey(Caption.keyForField(11))) {
                    builder.size = bundle.getFloat(Caption.keyForField(11));
                }
                if (bundle.containsKey(Caption.keyForField(12))) {
                    builder.bitmapHeight = bundle.getFloat(Caption.keyForField(12));
                }
                if (bundle.containsKey(Caption.keyForField(13))) {
                    builder.windowColor = bundle.getInt(Caption.keyForField(13));
                    builder.windowColorSet = true;
                }
                // Must follow the colour read above: the window colour counts as set only when
                // flag 14 is true, even if key 13 is present.
                if (!bundle.getBoolean(Caption.keyForField(14), false)) {
                    builder.windowColorSet = false;
                }
                if (bundle.containsKey(Caption.keyForField(15))) {
                    builder.verticalType = bundle.getInt(Caption.keyForField(15));
                }
                if (bundle.containsKey(Caption.keyForField(16))) {
                    builder.shearDegrees = bundle.getFloat(Caption.keyForField(16));
                }
                return builder.build();
            // Every other kind, including unexpected values, decodes selection parameters through
            // the builder.
            default:
                SelectionParameters defaults = SelectionParameters.DEFAULT;
                return new SelectionParameters(new SelectionParameters.Builder(bundle));
        }
    }

    @Override
    public final Bitmap download(String str) {
        return CgwDetailActivity.loadBitmap(str);
    }

    @Override
    public final String formatLabel(float f) {
        return WordBoardActivity.formatSliderLabel(f);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.ثيغه(f);
    }

    @Override
    public final void ﺵﺱﻭع(ValueAnimator valueAnimator, View view) {
        // The animator must yield Float values; any other type fails the cast.
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
