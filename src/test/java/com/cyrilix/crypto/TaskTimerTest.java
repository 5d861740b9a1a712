/*
 * Tests the timer task. Opened from the wallet's third offer, it fills an arc over sixty ticks of
 * main-looper time, marks it Done, and the visit that follows credits 15 coins. A refused offer
 * shows the server's message, and a server that is down or erring shows the shared error text. The
 * @After step resets the static ad flag and the loader dialog left by the screens.
 */
package com.cyrilix.crypto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrilix.crypto.util.ArcProgressBar;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.StaticData;
import com.price.btg.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TaskTimerTest extends AppTestBase {

    /** Static state the screens leave behind: ads switched off, the loader dialog of a reply not yet come. */
    @After
    public void tidyUp() {
        StaticData.isAddShow = true;
        DialogLoder.dismisLoderDialog();
    }

    @Test
    public void offerTapRunsSixtyTicksThenTheVisitCreditsThePointsShownInTheWallet() throws Exception {
        Activity wallet = WalletTest.wallet("issue7-timer");
        // Row 2 is the timer offer, with id "3".
        WalletTest.row(wallet, 2).performClick();
        Activity task = next(wallet);
        assertEquals(TaskTimerActivity.class, task.getClass());
        assertEquals("3", task.getIntent().getStringExtra("offerID"));
        ArcProgressBar arc = task.findViewById(R.id.arcProgressBar);

        // After 59 seconds the arc already reads 60 but has no description yet, and an
        // interstitial is loaded; the last second sets "Done" and the interstitial no longer
        // reports loaded. The arc's state is read by reflection.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(60, (int) ReflectionHelpers.getField(arc, "progress"));
        assertNull(ReflectionHelpers.getField(arc, "progressDesc"));
        assertTrue(TaskTimerActivity.getInterstitialAd((TaskTimerActivity) task).isLoaded());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Done", ReflectionHelpers.getField(arc, "progressDesc"));
        assertFalse(TaskTimerActivity.getInterstitialAd((TaskTimerActivity) task).isLoaded());

        // The wallet must then show 15 coins.
        WalletTest.credited(task, wallet, "15");
    }

    @Test
    public void aRefusedVisitShowsItsMessageAndServerDownOrErringTheErrorText() throws Exception {
        Intent intent = WalletTest.offer("issue7-timer-refused", TaskTimerActivity.class, "4", "50");
        open(intent);
        // The server refuses offer 4 and its message is shown in an alert.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        WalletTest.alert("This task is not available now");

        Steps failedVisit = () -> {
            // putExtra changes the shared Intent, so every run opens offer 3, which fails only
            // because of the server.
            open(intent.putExtra("offerID", "3"));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
            WalletTest.alert(WalletTest.ERROR);
        };
        whileServerDownOrErring(failedVisit);
    }
}
