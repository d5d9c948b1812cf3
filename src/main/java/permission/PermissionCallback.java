/*
 * Receives the outcome of a permission request.
 */
package permission;

import java.util.ArrayList;

// Outcome of a PermissionRequest: the granted ones (all: nothing was denied), then the denied ones
// (never: they can only be granted in the system settings now).
public interface PermissionCallback {
    void onGranted(ArrayList<String> permissions, boolean all);

    /**
     * Empty default, so implementers that only handle grants need not override it.
     */
    default void onDenied(ArrayList<String> permissions, boolean never) {
    }
}
