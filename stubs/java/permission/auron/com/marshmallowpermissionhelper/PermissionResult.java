package permission.auron.com.marshmallowpermissionhelper;

/**
 * Stand-in for the marshmallow permission helper's PermissionResult: the outcome of
 * ActivityManagePermission.askCompactPermissions.
 */
public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
