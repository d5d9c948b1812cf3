package holder;

/**
 * A value handed out by app.dispatch.HolderSupplier.
 */
public class Holder {
}
