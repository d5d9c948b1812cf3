/*
 * permission.PermissionRequest with nothing changed or added.
 */
package permissions;

import android.content.Context;

// permission.PermissionRequest under the name its callers use.
public class PermissionRequest extends permission.PermissionRequest {
    /**
     * Only passes the context on; all behaviour is inherited.
     */
    public PermissionRequest(Context context) {
        super(context);
    }
}
