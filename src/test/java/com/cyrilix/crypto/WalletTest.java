package com.cyrilix.crypto;

import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;
import com.price.btg.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.WalletOffersResponseCallback;

public class WalletTest extends AppTestBase {

    static final String ERROR = "Something went wrong. Please try again later.";

    /** Static state the screens leave behind: ads switched off, the loader dialog of a reply not yet come. */
    @After
    public void tidyUp() {
        StaticData.isAddShow = true;
        DialogLoder.dismisLoderDialog();
    }

    /** Starts the app signed in, waits for the dashboard's app master reply, taps the drawer item: the screen it opens. */
    static Activity fromDrawer(String userId, String code, String item) throws Exception {
        SharedPreference preference = signedIn(userId, code);
        Activity dashboard = next(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        assertTrue(waitFor(() -> !preference.getReferCoin().isEmpty()));
        find(dashboard.getWindow().getDecorView(), item).performClick();
        return next(dashboard);
    }

    /** A new user's wallet, opened from the drawer, once its offers are shown. */
    static Activity wallet(String device) throws Exception {
        JSONObject user = newUser(device);
        Activity wallet = fromDrawer(user.getString("user_id"), user.getString("membership_code"), "My wallet");
        assertTrue(waitFor(() -> grid(wallet).getAdapter() != null));
        return wallet;
    }

    static GridView grid(Activity screen) {
        return screen.findViewById(R.id.gridview);
    }

    /** The row the screen's grid adapter builds at that position (offer or payment option). */
    static View row(Activity screen, int position) {
        return grid(screen).getAdapter().getView(position, null, grid(screen));
    }

    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivImageType)).getDrawable()).getCreatedFromResId();
    }

    static String balance(Activity wallet) {
        return ((TextView) wallet.findViewById(R.id.tvBalance)).getText().toString();
    }

    /** Waits for a showing alert with that message. */
    static AlertDialog alert(String message) {
        assertTrue(message, waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for a showing alert with that message and taps its OK button. */
    static void ok(String message) {
        alert(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Signs a new user in: the Intent that opens the task screen of that offer. */
    static Intent offer(String device, Class<? extends Activity> type, String offerId, String points) throws Exception {
        signedIn(newUser(device).getString("user_id"), "");
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("offerID", offerId).putExtra("points", points);
    }

    /** Taps OK on a task's reward alert: the task closes and the wallet, in front again, shows the coins earned. */
    static void credited(Activity task, Activity wallet, String coins) {
        ok("Task completed successfully\n" + coins + " Coins Earned.");
        assertTrue(task.isFinishing());
        getInstrumentation().callActivityOnResume(wallet);
        assertTrue(waitFor(() -> balance(wallet).equals(coins)));
    }

    @Test
    public void drawerOpensTheWalletWithBalanceAndOffersAdsOffUntilItCloses() throws Exception {
        Activity wallet = wallet("issue7-wallet");

        assertTrue(waitFor(() -> balance(wallet).equals("0")));
        assertEquals(4, grid(wallet).getAdapter().getCount());
        assertEquals(" | Watch Video | 25 | Watch a full video and earn coins.", texts(row(wallet, 0)));
        int[] icons = {R.drawable.type_video, R.drawable.type_bonus, R.drawable.type_daily, R.drawable.type_extra};
        for (int i = 0; i < 4; i++) {
            assertEquals(icons[i], icon(row(wallet, i)));
        }
        assertEquals(0.5f, row(wallet, 3).getAlpha(), 0);
        assertFalse(StaticData.isAddShow);
        getInstrumentation().callActivityOnDestroy(wallet);
        assertTrue(StaticData.isAddShow);
    }

    @Test
    public void serverDownOrErringOrUnknownUserShowTheErrorAndTheEmptyLayoutAnEmptyListNoOffers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class);
        signedIn(newUser("issue7-wallet-down").getString("user_id"), "");
        Steps emptyWallet = () -> {
            MyWalletActivity wallet = (MyWalletActivity) open(intent);
            alert(ERROR);
            assertTrue(waitFor(() -> wallet.emptyDataLayout.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, wallet.gridView.getVisibility());
        };
        whileServerDownOrErring(emptyWallet);

        signedIn("999999", "");
        MyWalletActivity wallet = (MyWalletActivity) open(intent);
        alert(ERROR);
        assertTrue(waitFor(() -> wallet.emptyDataLayout.getVisibility() == View.VISIBLE));
        assertEquals("--", balance(wallet));
        assertNull(wallet.gridView.getAdapter());

        new WalletOffersResponseCallback(wallet).onSuccess("{\"flag\":\"true\",\"message\":\"Offer list\",\"data\":[]}");
        assertEquals(0, wallet.gridView.getAdapter().getCount());
    }
}
