/*
 * Adapts the untyped ResultCallback to a Status handler. onResult casts each result to Status and
 * forwards it to onStatus. A result of any other type throws ClassCastException at the cast.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.cyrilix.crypto.LoginActivity;

public class StatusResultCallback implements ResultCallback {
    final LoginActivity loginActivity;
    public StatusResultCallback(LoginActivity loginActivity){

        this.loginActivity = loginActivity;
    }

    @Override
    public void onResult(Result result) {
        onStatus((Status) result);
    }

    public void onStatus(Status status){


    }
}
