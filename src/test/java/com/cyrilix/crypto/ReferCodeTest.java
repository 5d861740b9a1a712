/*
 * Drives the refer-code screen under Robolectric against the server named by the btg.server
 * property. The first test stores the owner's code as the install referrer, checks that the screen
 * prefills it and that submitting it opens the dashboard and credits the owner. The second test
 * checks that an unknown code, and each server failure the base class sets up, shows the common
 * error alert, and that the skip link still reaches the dashboard. The credit is read straight
 * from the server over HTTP, not from any screen.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.price.btg.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReferCodeTest extends AppTestBase {

    /**
     * Robolectric's application, used both to build the screen's Intents and to resolve the
     * expected error string.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theInstallCodeIsFilledInAndSubmittedItCreditsItsOwner() throws Exception {
        // Two fresh users: the owner whose membership code is the referral, and the user who
        // enters it.
        JSONObject owner = newUser("issue3-refer-owner"), user = newUser("issue3-refer-user");
        // The referrer code is stored before the screen opens, because the screen reads it to
        // prefill the field.
        signedIn(user.getString("user_id"), user.getString("membership_code"))
                .setReferCodeInstall(owner.getString("membership_code"));
        Activity refer = open(new Intent(app, ReferCodeActivity.class));
        assertEquals(owner.getString("membership_code"), ((EditText) refer.findViewById(R.id.edtRefferCode)).getText().toString());

        // llLogin is the submit button here; the reply comes back later, so the test waits for the
        // screen to finish before reading what it started.
        refer.findViewById(R.id.llLogin).performClick();

        assertTrue(waitFor(refer::isFinishing));
        assertEquals(DashBoardActivity.class.getName(), shadowOf(refer).getNextStartedActivity().getComponent().getClassName());
        // One redeemed referral must leave the owner's balance at exactly "10", compared as the
        // string the server returns.
        assertEquals("10", balance(owner.getString("user_id")));
    }

    @Test
    public void anUnknownCodeOrTheServerDownOrErringShowTheErrorAndSkipOpensTheDashboard() throws Exception {
        JSONObject user = newUser("issue3-refer-lost");
        signedIn(user.getString("user_id"), user.getString("membership_code"));
        Activity refer = open(new Intent(app, ReferCodeActivity.class));
        ((EditText) refer.findViewById(R.id.edtRefferCode)).setText("NOPE0000");
        refer.findViewById(R.id.llLogin).performClick();
        assertTrue(waitFor(() -> alert() != null));
        assertEquals(app.getString(R.string.common_err_msg), alert());
        // Dismissed so that the next wait cannot be met by this old dialog, since alert() only
        // reports a showing one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The same tap must give the same error in every failure mode.
        whileServerDownOrErring(() -> {
            refer.findViewById(R.id.llLogin).performClick();
            assertTrue(waitFor(() -> alert() != null));
            assertEquals(app.getString(R.string.common_err_msg), alert());
        });

        // tvContactUs acts as the skip link: it finishes at once, with no wait needed, and starts
        // the dashboard.
        refer.findViewById(R.id.tvContactUs).performClick();
        assertTrue(refer.isFinishing());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(refer).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns null when no alert has been shown or the latest one is no longer showing, so a
     * dismissed earlier error never satisfies a wait.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The user's balance as the server stand-in keeps it. */
    private static String balance(String userId) throws Exception {
        // setDoOutput makes the request a POST with a JSON body of app_code and user_id; reading
        // the input stream sends it and yields the reply, whose data.balance string is returned.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("btg.server")
                + "/android/api/appcode/app/balance").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().put("app_code", "BTG").put("user_id", userId)
                .toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("balance");
    }
}
