package app.dispatch;

/**
 * Always hands back the same PlayerComponent given at construction.
 */
public final class ConstantSupplier implements function.Supplier {
    public final PlayerComponent value;

    @Override
    public final Object get() {
        return this.value;
    }

    public ConstantSupplier(PlayerComponent value) {
        this.value = value;
    }
}
