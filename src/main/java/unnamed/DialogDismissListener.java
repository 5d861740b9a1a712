/*
 * Dismisses the dialog it was built with whenever the view it listens to is clicked, and does
 * nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.cyrilix.crypto.adapter.WithDrawAdapter;

public class DialogDismissListener implements View.OnClickListener {
    final WithDrawAdapter adapter;
    final Dialog dialog;
    public DialogDismissListener (WithDrawAdapter adapter, Dialog dialog){
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
