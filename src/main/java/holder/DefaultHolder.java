package holder;

/**
 * The holder HolderSupplier is made with.
 */
public class DefaultHolder extends Holder {
}
