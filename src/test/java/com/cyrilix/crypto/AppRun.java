package com.cyrilix.crypto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): launches SplashActivity as Android
 * does, against the server stand-in, and prints every screen the app reaches by itself. With
 * -Dsigned.in=true it starts as the stand-in's demo user.
 */
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("signed.in")) {
            signedIn("1", "DEMO1001");
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        while (screen != null) {
            Activity shown = screen;
            waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null);
            System.out.println("SCREEN " + shown.getClass().getSimpleName() + texts(shown.getWindow().getDecorView()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  DIALOG" + texts(dialog.getWindow().getDecorView()));
            }
            // The app's own screens are followed; a system screen (the permission prompt) ends the run.
            Intent started = shadowOf(shown).peekNextStartedActivity();
            screen = started == null || started.getComponent() == null ? null : next(shown);
        }
    }
}
