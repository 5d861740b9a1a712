/*
 * Dialog button handler that dismisses the dialog, opens StaticData.APPURL with an ACTION_VIEW
 * intent and then finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyrilix.crypto.util.StaticData;

public final class OpenAppUrlClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public OpenAppUrlClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent ( Intent.ACTION_VIEW);
        intent.setData ( Uri.parse (StaticData.APPURL));
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException,
        // which is not caught here, so finish below is not reached.
        this.activity.startActivity ( intent );
        this.activity.finish();
    }
}
