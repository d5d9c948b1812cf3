/*
 * Marks types rebuilt from a Bundle through a nested factory interface.
 */
package app.dispatch;

import android.os.Bundle;

public interface BundleCodec {

    public interface Factory<T extends BundleCodec> {
        T fromBundle(Bundle bundle);
    }
}
