/*
 * Tests the Google sign-in flow of the login screen. signIn opens the screen, taps the login view
 * and answers the sign-in request itself, with a built account or a failure status. phone grants
 * the phone permission and sets a device id, which the app reads before it contacts the server.
 * alert reads only the app's own alert that is still showing, so each test can check the outcome:
 * a new user goes to the refer-code screen, a known one to the dashboard, and each failure leaves
 * its message.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.price.btg.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

    static final String REAL_DEVICE = "Make sure you are using real device for this application.";
    /**
     * The application whose shadow grants or denies permissions and whose TelephonyManager holds
     * the device id.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each signIn to the alert already up when the login screen opens, so alert can ignore
     * it.
     */
    AlertDialog playServicesDialog;

    @Test
    public void signInRegistersANewUserThenLogsTheSameUserIn() throws Exception {
        phone("issue3-login-new");
        LoginActivity login = signIn("issue3-new@example.com");

        // A first sign-in registers, goes to the refer-code screen and finishes the login screen.
        assertEquals(ReferCodeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreference preference = new SharedPreference(app);
        assertEquals("true", preference.getUserLoginSuccess());
        assertEquals("Issue Three", preference.getUserName());
        assertEquals("issue3-new@example.com", preference.getUserEmail());
        assertEquals("http://127.0.0.1/issue3.png", preference.getUserImage());
        // The generated code must be ISSU followed by four digits.
        assertTrue(preference.getUserCode().matches("ISSU\\d{4}"));

        // The same email a second time logs straight into the dashboard.
        login = signIn("issue3-new@example.com");
        assertEquals(DashBoardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInCancelledServerDownOrErringOrAnotherEmailOnThisPhoneShowTheirAlerts() throws Exception {
        // A cancelled result carrying a failure status gives the Google login alert.
        signIn(Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertTrue(alert().startsWith("Something problem login with google"));

        phone("issue3-login-taken");
        // A user is registered for this phone first, so a sign-in from it with another email is
        // refused.
        newUser("issue3-login-taken");
        whileServerDownOrErring(() -> {
            signIn("issue3-other@example.com");
            assertEquals(app.getString(R.string.common_err_msg), alert());
        });

        LoginActivity login = signIn("issue3-other@example.com");
        // With the server back, the other email is refused with the earlier one named, the screen
        // stays open and no login flag is stored.
        assertTrue(alert().endsWith("Please login with your previous email - issue3-login-taken@example.com"));
        assertFalse(login.isFinishing());
        assertEquals("", new SharedPreference(app).getUserLoginSuccess());
    }

    @Test
    public void withoutThePhonePermissionOrADeviceIdTheRealDeviceAlertShows() throws Exception {
        phone("issue3-login-denied");
        // Each of the three setups signs in with the same email and must end at the same alert.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertRealDeviceAlert();
        // phone grants the permission again, so these cases differ only by the device id: null
        // here, then the id set below.
        phone(null);
        assertRealDeviceAlert();
        phone("000000000000000");
        assertRealDeviceAlert();
    }

    @Test
    public void phonePermissionDeniedForEverShowsTheSettingsDialog() throws Exception {
        LoginActivity login = (LoginActivity) open(new Intent(app, LoginActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // Opening the screen asks for READ_PHONE_STATE and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);

        // No rationale to show: the user ticked "don't ask again".
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's texts, as the texts helper joins them, must be exactly the settings message
        // and the settings label, and the dialog cannot be cancelled.
        assertEquals(" | " + app.getString(R.string.permissions_settings) + " | settings", texts(dialog.getWindow().getDecorView()));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void contactUsOpensTheContactPage() throws Exception {
        LoginActivity login = (LoginActivity) open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tvContactUs).performClick();

        Activity web = next(login);
        // The web screen loads the contact route and shows the app name.
        assertEquals(StaticData.route(StaticData.END_CONTACT_US), shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains(app.getString(R.string.app_name)));
    }

    private void assertRealDeviceAlert() throws Exception {
        signIn("issue3-nophone@example.com");
        assertEquals(REAL_DEVICE, alert());
        // The loader is closed, not left spinning behind the alert.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
    }

    private void phone(String deviceId) {
        // The permission is granted on every call, so a deny from an earlier case is undone before
        // the id is set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
    }

    /** Opens the login screen as the splash does, taps sign in and hands back the account as Play services would. */
    private LoginActivity signIn(String email) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"email\":\"" + email + "\",\"displayName\":\"Issue Three\","
                + "\"id\":\"3\",\"photoUrl\":\"http://127.0.0.1/issue3.png\",\"obfuscatedIdentifier\":\"3\","
                + "\"expirationTime\":\"0\",\"grantedScopes\":[\"email\"]}");
        return signIn(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private LoginActivity signIn(int resultCode, Intent result) throws Exception {
        LoginActivity login = (LoginActivity) open(new Intent(app, LoginActivity.class));
        // Captured before the click, so a dialog up from opening is not mistaken for the app's
        // answer.
        playServicesDialog = ShadowAlertDialog.getLatestAlertDialog();
        login.findViewById(R.id.llLogin).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Cleared so that the queue afterwards holds only what the app starts once the result
        // arrives.
        shadowOf(login).clearNextStartedActivities();
        // receiveResult finds the request by this intent, so it must be the sign-in request with
        // its code.
        assertEquals(7, started.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.getAction());
        shadowOf(login).receiveResult(started.intent, resultCode, result);
        // Waits for either a new screen or an app alert without asserting which, leaving that
        // check to the caller.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || alert() != null);
        return login;
    }

    /** The message of the app's alert on screen (not GMS's own dialog of setup), or null. */
    private String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when there is no alert, when it is the captured opening dialog, or when it has been
        // dismissed.
        return dialog == null || dialog == playServicesDialog || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }
}
