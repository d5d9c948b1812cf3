package androidx.constraintlayout.core.state;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.internal.ufeafu643u639u636_2;

import java.lang.reflect.Constructor;

import app.dispatch.BundleCodec;
import dispatch.HeartsRating;
import drm.SessionEventListener;
import extractor.ContainerExtractor;
import extractor.ExtractorRegistry;
import selection.TrackPicker;
import util.Checks;
import util.Consumer;

public final class ufe99u644ufea9u62c_2 implements Interpolator, BundleCodec.Creator, Consumer, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, ufeafu643u639u636_2.ufeddu628u640u642_2 {
    // Selects which of the shared behaviours this instance provides.
    public final int ﺹﻅﻍز;

    public ufe99u644ufea9u62c_2(int kind) {
        this.ﺹﻅﻍز = kind;
    }

    @Override
    public final void accept(Object obj) {
        ((SessionEventListener.EventDispatcher) obj).keysLoaded();
    }

    @Override
    public final BundleCodec fromBundle(Bundle bundle) {
        switch (this.ﺹﻅﻍز) {
            case 1:
                // The type marker must be 0 here, so bundles from other rating kinds fail the
                // check. Key 2 is read only when key 1 says the rating is set.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    return new HeartsRating(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new HeartsRating();
            // Every kind other than 1 decodes track picker parameters.
            default:
                TrackPicker.Parameters defaults = TrackPicker.Parameters.DEFAULT;
                return new TrackPicker.Parameters(new TrackPicker.Parameters.Builder(bundle));
        }
    }

    @Override
    public final Constructor findExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorRegistry.EXTRACTOR_ORDER;
        // Loaded reflectively: if the class is absent at run time, ClassNotFoundException reaches
        // the caller, and a class that is not a ContainerExtractor fails in asSubclass.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor();
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.ﻝجﻭق(f);
    }

    @Override
    public final void ﺵﺱﻭع(ValueAnimator valueAnimator, View view) {
        // The animator must yield Float values; any other type fails the cast.
        view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
