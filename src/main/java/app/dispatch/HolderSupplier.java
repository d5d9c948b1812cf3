/*
 * Wraps one DefaultHolder as a Guava Supplier, so every get() returns that same instance without
 * building anything new.
 */
package app.dispatch;

import holder.DefaultHolder;
import holder.Holder;
import com.google.common.base.Supplier;

/** Supplies a fixed holder instance. */
public final class HolderSupplier implements Supplier {
    public final Holder value;

    @Override
    public final Object get() {
        return this.value;
    }

    public HolderSupplier(DefaultHolder defaultHolder) {
        this.value = defaultHolder;
    }
}
