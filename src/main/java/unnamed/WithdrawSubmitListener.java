/*
 * Submits a withdraw request from the withdraw dialog: on click it closes the dialog, reads the
 * withdraw id and point fields, and passes them trimmed, with the payment type and id, to the
 * adapter's getWithdraw.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cyrilix.crypto.adapter.WithDrawAdapter;

public class WithdrawSubmitListener  implements View.OnClickListener {
    final WithDrawAdapter adapter;
    final Dialog dialog;
    final EditText withdrawIdInput;
    final EditText pointInput;
    final String type;
    final String paymentId;
    public WithdrawSubmitListener (WithDrawAdapter adapter, Dialog dialog, EditText withdrawIdInput, EditText pointInput,String type, String paymentId){
        this.adapter = adapter;
        this.dialog = dialog;
        this.withdrawIdInput = withdrawIdInput;
        this.pointInput = pointInput;
        this.type = type;
        this.paymentId = paymentId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Surrounding spaces are removed, so a field holding only spaces reaches getWithdraw as an
        // empty string.
        String withdrawId = withdrawIdInput.getText().toString().trim();
        String point = pointInput.getText().toString().trim();
        adapter.getWithdraw(type, paymentId, withdrawId, point);
    }
}
