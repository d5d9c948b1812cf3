package com.google.android.material.shape;

/** A shape appearance model built with the app's builder, which can also set the top edge. */
public class ufeddu628u640u642_2 extends ShapeAppearanceModel {

    /** Maps a corner size to another; usable wherever ShapeAppearanceModel expects an operator. */
    public interface ufeafufeb5u62aufedd_2 extends CornerSizeUnaryOperator {
        CornerSize ﻝجﻭق(CornerSize cornerSize);

        @Override
        default CornerSize apply(CornerSize cornerSize) {
            return ﻝجﻭق(cornerSize);
        }
    }

    /** Builder starting from a model: corners and their sizes, and the top edge treatment. */
    public static final class ufeddu628u640u642_3 {
        final ShapeAppearanceModel.Builder builder;
        public EdgeTreatment ﻭﻍﺫﻉ;

        public ufeddu628u640u642_3(ShapeAppearanceModel model) {
            builder = model.toBuilder();
            ﻭﻍﺫﻉ = model.getTopEdge();
        }

        public void فمضﺝ(CornerTreatment corner) {
            builder.setTopLeftCorner(corner);
        }

        public void ﻭﻍﺫﻉ(float size) {
            builder.setTopLeftCornerSize(size);
        }

        public void غﻝزث(CornerTreatment corner) {
            builder.setTopRightCorner(corner);
        }

        public void ﺹﻅﻍز(float size) {
            builder.setTopRightCornerSize(size);
        }

        public void ﺵﺱﻭع(CornerTreatment corner) {
            builder.setBottomRightCorner(corner);
        }

        public void ثيغه(float size) {
            builder.setBottomRightCornerSize(size);
        }

        public void ﺙلﺩج(CornerTreatment corner) {
            builder.setBottomLeftCorner(corner);
        }

        public void ﻝجﻭق(float size) {
            builder.setBottomLeftCornerSize(size);
        }
    }

    public ufeddu628u640u642_2() {
    }

    public ufeddu628u640u642_2(ufeddu628u640u642_3 b) {
        ShapeAppearanceModel model = b.builder.setTopEdge(b.ﻭﻍﺫﻉ).build();
        topLeftCorner = model.topLeftCorner;
        topRightCorner = model.topRightCorner;
        bottomRightCorner = model.bottomRightCorner;
        bottomLeftCorner = model.bottomLeftCorner;
        topLeftCornerSize = model.topLeftCornerSize;
        topRightCornerSize = model.topRightCornerSize;
        bottomRightCornerSize = model.bottomRightCornerSize;
        bottomLeftCornerSize = model.bottomLeftCornerSize;
        topEdge = model.topEdge;
        rightEdge = model.rightEdge;
        bottomEdge = model.bottomEdge;
        leftEdge = model.leftEdge;
    }
}
