/*
 * On click, copies the stored user code, upper-cased, through Common.onClickCopy; a null user code
 * would throw at toUpperCase before the copy runs.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.InviteActivity;
import com.cyrilix.crypto.util.Common;

public class InviteCopyClickListener implements View.OnClickListener {
    final InviteActivity inviteActivity;
    public InviteCopyClickListener(InviteActivity inviteActivity){
        this.inviteActivity = inviteActivity;
    }


    @Override
    public void onClick(View view) {
        Common.onClickCopy(inviteActivity, inviteActivity.preference.getUserCode().toUpperCase());
    }
}
