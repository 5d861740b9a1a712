/*
 * Click handler that passes the invite activity to Common.onShareInvite, which does all the
 * sharing work.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.InviteActivity;
import com.cyrilix.crypto.util.Common;

public class InviteShareClickListener implements View.OnClickListener {
    final InviteActivity inviteActivity;
    public InviteShareClickListener(InviteActivity inviteActivity){
        this.inviteActivity = inviteActivity;
    }


    @Override
    public void onClick(View view) {
        Common.onShareInvite(inviteActivity);
    }
}
