package app.dispatch;

import com.google.android.exoplayer2.RenderersFactory;

/**
 * Always hands back the same RenderersFactory given at construction.
 */
public final class ConstantSupplier implements com.google.common.base.Supplier {
    public final RenderersFactory value;

    @Override
    public final Object get() {
        return this.value;
    }

    public ConstantSupplier(RenderersFactory value) {
        this.value = value;
    }
}
