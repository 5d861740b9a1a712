/*
 * Drives the Bitcoin screen opened from the dashboard drawer against the test server. It checks
 * that rank, price and chart match the server's ticker, that each of the six range tabs loads its
 * chart and is the only one highlighted, and that the screen stays in its loading state when the
 * server can't be reached. Each test registers its own user under its own device id and signs in.
 * It then lets the splash open the dashboard and waits for the stored rate before tapping the
 * drawer item.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrilix.crypto.util.SharedPreference;
import com.price.btg.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BtcTest extends AppTestBase {

    /**
     * The six range tabs, in the order the tab test taps them; assertHighlighted checks all six on
     * every call.
     */
    private static final int[] TABS = {R.id.tv1day, R.id.tv7day, R.id.tv30day, R.id.tv90day, R.id.tv180day, R.id.tv365day};

    @Test
    public void drawerItemShowsBtcRankPriceChartAndTappedPoint() throws Exception {
        BTCActivity btc = btc(dashboard("issue5-btc"));
        JSONObject ticker = new JSONArray(get("/v1/ticker/Bitcoin/")).getJSONObject(0);
        // The wait ends only once the rank has text and the progress bar is hidden, so both the
        // ticker and the chart replies have been handled.
        assertTrue(waitFor(() -> btc.<TextView>findViewById(R.id.txt_current_rank).length() > 0
                && btc.findViewById(R.id.ivProgress).getVisibility() == View.INVISIBLE));

        assertEquals(ticker.getString("rank"), text(btc, R.id.txt_current_rank));
        assertEquals("$" + ticker.getString("price_usd"), text(btc, R.id.txt_current_rate_price));
        assertEquals(View.VISIBLE, btc.findViewById(R.id.chart).getVisibility());
        assertTrue(text(btc, R.id.tvChartPrice).startsWith("$"));
        assertHighlighted(btc, R.id.tv1day);
        assertEquals(" | Ad", texts(btc.findViewById(R.id.adView)));
        // A tap far right selects the last point: the ticker's latest price, at its time.
        View chart = btc.findViewById(R.id.chart);
        long now = SystemClock.uptimeMillis();
        // An x of 1e6 lies far past any chart width, so the touch lands on the last point; down
        // and up share one timestamp, which makes a tap rather than a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1e6f, 0, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1e6f, 0, 0));
        assertEquals("$" + ticker.getString("price_usd"), text(btc, R.id.tvChartPrice));
        // last_updated is in seconds; appending "000" turns it into milliseconds for getDate, e.g.
        // "1000" becomes "1000000".
        assertEquals(btc.getDate(ticker.getString("last_updated") + "000"), text(btc, R.id.tvChartTime));
    }

    @Test
    public void eachRangeTabLoadsItsChartAndIsHighlightedAlone() throws Exception {
        BTCActivity btc = btc(dashboard("issue5-btc-tabs"));
        View progress = btc.findViewById(R.id.ivProgress);
        assertTrue(waitFor(() -> progress.getVisibility() == View.INVISIBLE));
        // Counted after the first load, so the screen's own network threads are already included.
        long threads = volleyThreads();
        for (int tab : TABS) {
            btc.findViewById(tab).performClick();
            // No looping happens between the click and this check, so the progress bar must show
            // as part of the click itself.
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertTrue(waitFor(() -> progress.getVisibility() == View.INVISIBLE));
            assertHighlighted(btc, tab);
        }
        // The screen's one request queue serves every tab.
        assertTrue(volleyThreads() <= threads);
    }

    @Test
    public void withTheServerDownTheProgressBarStaysAndRankAndPriceStayBlank() throws Exception {
        Activity dashboard = dashboard("issue5-btc-down");
        whileServerDown(() -> {
            BTCActivity btc = btc(dashboard);
            // A fixed 3 s of looping gives any reply time to arrive; the waitFor result is ignored
            // because its condition only measures time.
            long until = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > until);

            assertEquals(View.VISIBLE, btc.findViewById(R.id.ivProgress).getVisibility());
            assertEquals(View.INVISIBLE, btc.findViewById(R.id.chart).getVisibility());
            // Comparing the joined texts with "" fails if any one of the three has text.
            assertEquals("", text(btc, R.id.txt_current_rank) + text(btc, R.id.txt_current_rate_price) + text(btc, R.id.tvChartPrice));
        });
    }

    /** Signed in, the splash opens the dashboard, which stores the coin's rate (the charts read it). */
    private static Activity dashboard(String device) throws Exception {
        JSONObject user = newUser(device);
        SharedPreference preference = signedIn(user.getString("user_id"), user.getString("membership_code"));
        Activity dashboard = next(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
        assertTrue(waitFor(() -> !preference.getCOUNTRY_CURRENT_RATE().equals("")));
        return dashboard;
    }

    /** Taps the drawer's BTC item (android:onClick="menuBTC"). */
    private static BTCActivity btc(Activity dashboard) throws Exception {
        find(dashboard.getWindow().getDecorView(), "Bitcoin price").performClick();
        return (BTCActivity) next(dashboard);
    }

    private static void assertHighlighted(Activity btc, int selected) {
        for (int tab : TABS) {
            // getCreatedFromResId gives the resource each tab's background was inflated from, so
            // exactly one tab may use round_selected_chart.
            assertEquals(tab == selected ? R.drawable.round_selected_chart : R.drawable.round_default_chart,
                    shadowOf(btc.findViewById(tab).getBackground()).getCreatedFromResId());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
