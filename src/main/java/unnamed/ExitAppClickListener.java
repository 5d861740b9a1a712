/*
 * Dialog button handler that dismisses the dialog and then calls System.exit(0) to terminate the
 * process. Any exception thrown in the try block is swallowed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public ExitAppClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            System.exit(0);
            this.activity.finish();
        } catch (Exception e) {
        }
    }
}
