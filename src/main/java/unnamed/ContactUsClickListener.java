/*
 * Opens the in-app web screen on the contact-us address when its view is clicked, passing the app
 * name as the page title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.LoginActivity;
import com.cyrilix.crypto.WebActivity;
import com.cyrilix.crypto.util.StaticData;

public class ContactUsClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    public ContactUsClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginActivity, WebActivity.class);
        intent.putExtra("title",loginActivity.getString(R.string.app_name));
        intent.putExtra("url", StaticData.END_CONTACT_US);
        loginActivity.startActivity(intent);
        // Replaces the default animation for this launch with the fade pair; it is called right
        // after startActivity so it applies to that transition.
        loginActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
