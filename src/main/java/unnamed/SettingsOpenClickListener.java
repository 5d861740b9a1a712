/*
 * Dialog button handler that opens the system's app-details settings page for this package in a
 * new task. It then dismisses the dialog, finishes the activity and ends the process with status
 * 1.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cyrilix.crypto.BaseActivity;

public class SettingsOpenClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    public SettingsOpenClickListener(BaseActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
        System.exit(1);
    }
}
