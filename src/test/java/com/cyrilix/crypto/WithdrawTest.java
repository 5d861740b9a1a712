/*
 * Tests withdrawing coins. A user earns 100 coins through four video tasks, opens the withdraw
 * screen from the wallet, picks a payment option, fills in its dialog and sends the request, after
 * which the wallet balance is back to 0. Other tests cover a closed option, too few coins, a
 * server that errs, cancel, a server that is down or erring when the options load, and an unknown
 * user. choose and submit are shared steps: a row tap opens the option's dialog, and submit fills
 * its two fields and taps done.
 */
package com.cyrilix.crypto;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.StaticData;
import com.price.btg.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawTest extends AppTestBase {

    /** Static state the screens leave behind: ads switched off, the loader dialog of a reply not yet come. */
    @After
    public void tidyUp() {
        StaticData.isAddShow = true;
        DialogLoder.dismisLoderDialog();
    }

    /** Taps the payment option's row: its withdraw dialog. */
    static Dialog choose(Activity screen, int position) {
        // The latest dialog is the one this row tap just showed.
        WalletTest.row(screen, position).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills in the withdraw dialog and submits it. */
    static void submit(Dialog dialog, String withdrawId, String points) {
        ((EditText) dialog.findViewById(R.id.edtWithdrawID)).setText(withdrawId);
        ((EditText) dialog.findViewById(R.id.edtPoints)).setText(points);
        // llDone submits the request.
        dialog.findViewById(R.id.llDone).performClick();
    }

    @Test
    public void coinsEarnedInTheAppAreWithdrawnThroughAPaymentOption() throws Exception {
        Activity wallet = WalletTest.wallet("issue7-withdraw");
        // Four videos at 25 coins each make exactly 100 coins, the minimum this payment option
        // asks for.
        for (int i = 0; i < 4; i++) {
            WalletTest.row(wallet, 0).performClick();
            TaskRewardVideoTest.play((TaskRewardVideoActivity) next(wallet));
            WalletTest.ok("Task completed successfully\n25 Coins Earned.");
        }
        find(wallet.getWindow().getDecorView(), "Withdraw").performClick();
        Activity screen = next(wallet);
        assertEquals(MyWithdrawActivity.class, screen.getClass());
        // Ads stay off while the withdraw screen is shown.
        assertFalse(StaticData.isAddShow);
        assertTrue(waitFor(() -> WalletTest.grid(screen).getAdapter() != null));
        assertEquals(4, WalletTest.grid(screen).getAdapter().getCount());
        assertEquals(" | Google Play Gift Code | 100 | 100 coins = 1 USD gift code, minimum 100 coins.",
                texts(WalletTest.row(screen, 2)));
        // Options 2 and 3 share the same gift icon.
        int[] icons = {R.drawable.pay_paypal, R.drawable.pay_paytm, R.drawable.pay_gift, R.drawable.pay_gift};
        for (int i = 0; i < 4; i++) {
            assertEquals(icons[i], WalletTest.icon(WalletTest.row(screen, i)));
        }

        Dialog dialog = choose(screen, 2);
        // At 100 coins per 1 USD, 100 coins buy a 1 USD code; the dialog closes as soon as it is
        // submitted.
        submit(dialog, "gift@example.com", "100");
        assertFalse(dialog.isShowing());
        WalletTest.ok("Withdraw request of 100 coins (1 USD by Google Play Gift Code to gift@example.com) sent"
                + " successfully. It is paid within 7 working days.");
        getInstrumentation().callActivityOnResume(wallet);
        // After the withdrawal of 100 coins, the wallet shows 0 again.
        assertTrue(waitFor(() -> WalletTest.balance(wallet).equals("0")));
    }

    @Test
    public void closedOptionShowsItsNoticeTooFewCoinsOrAServerErrorAreRefusedCancelCloses() throws Exception {
        // A new user with no coins, so any withdrawal is refused for lack of coins.
        signedIn(newUser("issue7-withdraw-poor").getString("user_id"), "");
        Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), MyWithdrawActivity.class));
        assertTrue(waitFor(() -> WalletTest.grid(screen).getAdapter() != null));

        // Option 3 is closed: tapping it shows a notice and no withdraw dialog.
        choose(screen, 3);
        WalletTest.ok("In-short time open this payment option after you can redeem your coin.");

        submit(choose(screen, 2), "gift@example.com", "100");
        // The refusal names the user's actual balance, 0.
        WalletTest.ok("You have only 0 coins");
        // Only the erring server is tried here, not a server that is down.
        whileServerErrs(() -> {
            submit(choose(screen, 2), "gift@example.com", "100");
            WalletTest.ok(WalletTest.ERROR);
        });

        Dialog dialog = choose(screen, 2);
        // Cancel closes the dialog without sending anything.
        dialog.findViewById(R.id.llCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serverDownOrErringOrUnknownUserShowTheErrorText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWithdrawActivity.class);
        signedIn(newUser("issue7-withdraw-down").getString("user_id"), "");
        Steps noOptions = () -> {
            Activity screen = open(intent);
            WalletTest.alert(WalletTest.ERROR);
            assertNull(WalletTest.grid(screen).getAdapter());
        };
        whileServerDownOrErring(noOptions);

        // A user id the server does not know gets the same error and no options.
        signedIn("999999", "");
        Activity screen = open(intent);
        WalletTest.alert(WalletTest.ERROR);
        assertNull(WalletTest.grid(screen).getAdapter());
    }
}
