package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTestBase {

    @Test
    public void launchedAsAndroidDoesTheSplashMovesOnByItself() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Activity screen = next(splash);

        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(splash.isFinishing());
    }
}
