package permissions;

// permission.PermissionCallback under the name its callers use.
public interface PermissionCallback extends permission.PermissionCallback {
}
