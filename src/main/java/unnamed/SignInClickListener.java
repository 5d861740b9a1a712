/*
 * Click handler that starts sign-in by passing the login activity to the static
 * LoginActivity.triggerSignIn.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.LoginActivity;

public class SignInClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    public SignInClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }


    @Override
    public void onClick(View v)
    {
        LoginActivity.triggerSignIn(loginActivity);
    }
}
