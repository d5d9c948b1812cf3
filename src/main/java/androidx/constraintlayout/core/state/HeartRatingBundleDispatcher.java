/*
 * Implements five unrelated callback interfaces in one class, so an instance can be handed to
 * whichever API expects one of them. Only fromBundle reads kind, choosing between rebuilding a
 * HeartRating and track selector parameters, so the DRM, extractor, interpolator and animator
 * callbacks behave the same for every kind.
 */
package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.PerViewUpdateListener;

import java.lang.reflect.Constructor;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import extractor.ExtractorRegistry;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;

public final class HeartRatingBundleDispatcher implements Interpolator, Bundleable.Creator, Consumer, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, PerViewUpdateListener.ViewListener {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public HeartRatingBundleDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher; any other object fails the
     * cast with ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                // The type marker must be 0 here, so bundles from other rating kinds fail the
                // check. Key 2 is read only when key 1 says the rating is set.
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    // Example: key 0 = 0, key 1 true and key 2 false give a rated HeartRating that
                    // is not a heart; with key 1 false, key 2 is ignored and the unrated form is
                    // returned.
                    return new HeartRating(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new HeartRating();
            // Every kind other than 1 decodes track picker parameters.
            default:
                DefaultTrackSelector.Parameters defaults = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
                return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final Constructor findExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Loaded reflectively: if the class is absent at run time, ClassNotFoundException reaches
        // the caller, and a class that is not an Extractor fails in asSubclass.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public final float getInterpolation(float f) {
        // Adds no curve of its own: the result is whatever the interpolator from
        // Transition.getInterpolator(0, null) gives for the same fraction.
        return Transition.getInterpolator(0, null).getInterpolation(f);
    }

    /**
     * Only Y translation changes, so the view's X position, scale and alpha are left as they were.
     */
    @Override
    public final void onViewUpdate(ValueAnimator valueAnimator, View view) {
        // The animator must yield Float values; any other type fails the cast.
        view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
