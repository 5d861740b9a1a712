/*
 * Tests the rewarded-video task. Opened from a wallet offer, it shows a wait toast and a progress
 * bar, and its play button unlocks after 30 seconds of main-looper time. Playing the video credits
 * the offer's points, which then show in the wallet. A failed ad load closes the task, and with
 * the server down a played video ends in the shared error alert. The @After step resets the static
 * ad flag and the loader dialog so that one test's screens do not leak into the next.
 */
package com.cyrilix.crypto;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.StaticData;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TaskRewardVideoTest extends AppTestBase {

    /** Static state the screens leave behind: ads switched off, the loader dialog of a reply not yet come. */
    @After
    public void tidyUp() {
        StaticData.isAddShow = true;
        DialogLoder.dismisLoderDialog();
    }

    /** Waits out the 30 s the play button stays disabled, then plays the loaded video. */
    static void play(TaskRewardVideoActivity task) {
        assertFalse(task.playImage.isClickable());
        // Moving the main looper's clock 30 seconds forward runs the delayed enabling without any
        // real wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(task.playImage.isClickable());
        task.playImage.performClick();
    }

    @Test
    public void offerTapLoadsTheVideoPlayAfter30sRewardsAndCreditsThePoints() throws Exception {
        Activity wallet = WalletTest.wallet("issue7-video");
        // Row 0 is the video offer; its id "1" and 25 points reach the task through the Intent.
        WalletTest.row(wallet, 0).performClick();
        TaskRewardVideoActivity task = (TaskRewardVideoActivity) next(wallet);
        assertEquals("1", task.getIntent().getStringExtra("offerID"));
        assertEquals("Please wait some time ready to load video contain.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, task.progressBar.getVisibility());

        play(task);
        assertEquals(View.GONE, task.progressBar.getVisibility());
        // credited taps OK on the reward alert, resumes the wallet and waits for a balance of
        // "25".
        WalletTest.credited(task, wallet, "25");
    }

    @Test
    public void aFailedLoadClosesTheTaskAndAFailedVisitShowsTheErrorText() throws Exception {
        Intent intent = WalletTest.offer("issue7-video-failed", TaskRewardVideoActivity.class, "1", "25");
        TaskRewardVideoActivity task = (TaskRewardVideoActivity) open(intent);
        // The ads SDK reports a load that failed.
        task.onRewardedVideoAdFailedToLoad(3);
        // A failed load tells the user and closes the task.
        assertEquals("Please try later video contain failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(task.isFinishing());

        // Each run reopens the task from the same Intent and plays it; the visit after play cannot
        // reach the server.
        whileServerDown(() -> {
            play((TaskRewardVideoActivity) open(intent));
            WalletTest.alert(WalletTest.ERROR);
        });
    }
}
