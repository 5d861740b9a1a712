package com.cyrilix.crypto.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The one loader dialog of the app: a spinning ProgressBar over the screen while a request runs.
 * Showing a new one closes the previous one, so dismisLoderDialog always reaches the open one; a
 * loader whose screen is finishing goes with its window.
 */
public class DialogLoder {

    private static Dialog dialog;

    public static void showLoderDialog(Activity activity, boolean cancelable) {
        dismisLoderDialog();
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismisLoderDialog() {
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
    }
}
