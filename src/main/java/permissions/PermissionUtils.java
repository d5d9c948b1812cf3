/*
 * Adds getPermissionIntent, which returns the same intent as getSettingIntent for the given list.
 */
package permissions;

import android.content.Context;
import android.content.Intent;

import java.util.List;

// permission.PermissionUtils under the name its callers use.
public class PermissionUtils extends permission.PermissionUtils {
    public static Intent getPermissionIntent(Context context, List<String> permissions) {
        return getSettingIntent(context, permissions);
    }
}
