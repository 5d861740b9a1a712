/*
 * Turns the permission helper's three outcomes into actions on a BaseActivity. A grant is recorded
 * on the activity, a denial closes the activity and ends the process, and a permanent denial is
 * passed back to the activity to handle.
 */
package unnamed;

import com.cyrilix.crypto.BaseActivity;

import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class BasePermissionCallback implements PermissionResult {

    final BaseActivity activity;

    public BasePermissionCallback(BaseActivity activity_) {
        activity = activity_;
    }

    @Override
    public void permissionGranted() {
        BaseActivity.setPermissionGranted(activity, true);
    }

    @Override
    public void permissionDenied() {
        activity.finish();
        // Status 1 ends the whole process, not just the activity finished above.
        System.exit(1);
    }

    @Override
    public void permissionForeverDenied() {
        activity.onForeverDenied();
    }
}
