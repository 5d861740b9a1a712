/*
 * Dialog button handler that only dismisses the dialog and ignores which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
