package permission.auron.com.marshmallowpermissionhelper;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the marshmallow permission helper's ActivityManagePermission: an activity that
 * asks the platform for runtime permissions and tells a PermissionResult: granted (at once when
 * all are held already), denied, or denied for ever ("don't ask again": no rationale to show).
 */
public class ActivityManagePermission extends AppCompatActivity {
    private static final int REQUEST_CODE = 7;
    private PermissionResult permissionResult;

    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionResult = result;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                return;
            }
        }
        result.permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || permissionResult == null) {
            return;
        }
        PermissionResult result = permissionResult;
        permissionResult = null;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    result.permissionDenied();
                } else {
                    result.permissionForeverDenied();
                }
                return;
            }
        }
        result.permissionGranted();
    }
}
