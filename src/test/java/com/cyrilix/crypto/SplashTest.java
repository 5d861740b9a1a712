/*
 * Checks the splash screen launched as the launcher would. It finishes by itself and starts the
 * login screen, or the dashboard once a user is signed in. It still moves on while the server is
 * down or erring, and when there is no network. It also checks the currency it stores: a stored
 * one is kept, a ready SIM's network country sets it, and with neither it falls back to USD.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.cyrilix.crypto.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

public class SplashTest extends AppTestBase {

    @Test
    public void launchedAsAndroidDoesTheSplashMovesOnByItself() throws Exception {
        Activity splash = launch();

        // The screen the splash starts is built and returned, here the login screen for a
        // signed-out user.
        Activity screen = next(splash);

        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(splash.isFinishing());

        // Once signed in, a second launch goes to the dashboard instead.
        signedIn("1", "DEMO1001");
        assertEquals(DashBoardActivity.class.getName(), started(launch()));
    }

    @Test
    public void theCurrencyIsTheStoredOneElseTheSimCountrysElseTheLocales() throws Exception {
        ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        phone.setNetworkCountryIso("in");
        // A ready SIM in India gives INR.
        assertEquals("INR Indian Rupee", currency());

        phone.setNetworkCountryIso("de");
        // INR is now stored, so a changed SIM country no longer changes it.
        assertEquals("INR Indian Rupee", currency());

        // Clearing the stored code and removing the SIM leaves only the fallback.
        new SharedPreference(RuntimeEnvironment.getApplication()).setCOUNTRY("");
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("USD US Dollar", currency());
    }

    @Test
    public void offlineOrWithTheServerDownOrErringTheSplashStillMovesOn() throws Exception {
        whileServerDownOrErring(() -> assertEquals(LoginActivity.class.getName(), started(launch())));

        signedIn("1", "DEMO1001");
        // A null active network makes the device look offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(DashBoardActivity.class.getName(), started(launch()));
    }

    /**
     * Takes a fresh splash through create, start and resume; each call builds a new activity.
     */
    private static Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The screen the splash started, once it finished. */
    private static String started(Activity splash) {
        // The wait's result is not asserted; if the splash never finishes, getNextStartedActivity
        // gives null and the next call fails.
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** The currency a splash run leaves stored, code and name. */
    private static String currency() throws Exception {
        started(launch());
        SharedPreference preference = new SharedPreference(RuntimeEnvironment.getApplication());
        // For example "INR Indian Rupee".
        return preference.getCOUNTRY() + " " + preference.getCOUNTRY_FULL();
    }
}
