/*
 * Dialog button handler that dismisses the dialog and then finishes the activity given at
 * construction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        this.activity.finish();
    }
}
