package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cyrilix.crypto.adapter.WithDrawAdapter;

public class WithdrawSubmitListener  implements View.OnClickListener {
    final WithDrawAdapter adapter;
    final Dialog dialog;
    final EditText firstInput;
    final EditText secondInput;
    final String type;
    final String paymentId;
    public WithdrawSubmitListener (WithDrawAdapter adapter, Dialog dialog, EditText firstInput, EditText secondInput,String type, String paymentId){
        this.adapter = adapter;
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.type = type;
        this.paymentId = paymentId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the request, so it closes whatever the request's outcome.
        dialog.dismiss();
        // Both fields are trimmed. Empty fields are passed on as empty strings, with no check made
        // here.
        String firstVal = firstInput.getText().toString().trim();
        String secondVal = secondInput.getText().toString().trim();
        adapter.getWithdraw(type, paymentId, firstVal, secondVal);
    }
}
