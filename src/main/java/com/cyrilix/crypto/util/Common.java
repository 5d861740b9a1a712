/*
 * Static helpers with no shared state; each method works only on the context, activity or view it
 * is given. isNetworkConnected asks ConnectivityManager for the active network. The four alert
 * methods build an AlertDialog that differs only in its buttons, their listeners and whether back
 * or an outside tap may close it. onShareInvite builds the invite text from SharedPreference and
 * StaticData and hands it to a share chooser, and onClickCopy puts text on the clipboard and
 * confirms it with a toast. The remaining methods branch on the device API level.
 */
package com.cyrilix.crypto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import unnamed.CancelClickListener;
import unnamed.DismissClickListener;
import unnamed.ExitAppClickListener;
import unnamed.FinishActivityClickListener;
import unnamed.OpenAppUrlClickListener;

/**
 * Helpers shared by the screens: the network check, the app's alert dialogs, share and copy, and
 * the version checks of the calculator.
 */
public class Common {

    /**
     * Returns false both when there is no active network and when one exists but is not yet
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come first.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Message with an OK button that only closes it.
     */
    public static void alertCommon(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", new DismissClickListener())
                .show();
    }

    /**
     * Message whose OK button also finishes the activity.
     */
    public static void alertFinish(Activity activity, String message) {
        // Not cancelable, so back cannot close the dialog and the activity finishes only through
        // OK.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("OK", new FinishActivityClickListener(activity))
                .show();
    }

    /**
     * Update opens the app's store page and finishes the activity; Later only closes the dialog.
     */
    public static void alertUpdateApp(Activity activity, String message) {
        // Not cancelable, so the user must pick Update or Later.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Update", new OpenAppUrlClickListener(activity))
                .setNegativeButton("Later", new CancelClickListener())
                .show();
    }

    /**
     * Cancelable, so back or an outside tap closes it just as No does; only Yes reaches
     * ExitAppClickListener.
     */
    public static void alertExitApp(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Yes", new ExitAppClickListener(activity))
                .setNegativeButton("No", new CancelClickListener())
                .show();
    }

    /**
     * Shares the invite text: the share message, the user's code in upper case and the store link.
     */
    public static void onShareInvite(Activity activity) {
        // getUserCode must not return null here, or toUpperCase throws.
        String code = new SharedPreference(activity).getUserCode().toUpperCase();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // SHARE_MSG runs straight into "Use my code", so any separator must be inside SHARE_MSG; a
        // code "ab12" gives "...Use my code AB12", a blank line, then APPURL.
        intent.putExtra(Intent.EXTRA_TEXT, StaticData.SHARE_MSG + "Use my code " + code + "\n\n" + StaticData.APPURL);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void onClickCopy(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        Toast.makeText(activity, "Copied: " + text, Toast.LENGTH_SHORT).show();
    }

    /**
     * True on API 21 and later.
     */
    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setLayerTypeCompat(View view, int layerType) {
        view.setLayerType(layerType, null);
    }
}
