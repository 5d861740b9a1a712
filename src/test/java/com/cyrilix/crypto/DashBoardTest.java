/*
 * Drives the dashboard screen end to end under Robolectric. Each test signs in a fresh user,
 * launches through the splash screen and checks what the dashboard shows against replies fetched
 * from the same paths with get. Helpers build the user, launch and wait for the rate line, read
 * view text and visibility, switch the active network, and open the drawer by tapping its menu
 * label. Several tests change static fields of StaticData, DashBoardActivity or AdFullScreen; the
 * StaticData ones are put back in finally blocks, so later tests in the same process see their
 * usual values.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cyrilix.crypto.service.MyService;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.AdView;
import com.price.btg.R;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Timer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;
import unnamed.DashBoardChartErrorListener;
import unnamed.DashBoardVersionCallback;
import unnamed.InterstitialAddTimerTask;
import unnamed.RateResponseCallback;
import unnamed.RatesCallback;

public class DashBoardTest extends AppTestBase {

    /**
     * Value views of the rate list, paired by index with ICONS: offline checks VALUES[i] hidden
     * and ICONS[i] shown together, so both arrays must keep the same length and order.
     */
    static final int[] VALUES = {R.id.txt_last_value_price, R.id.txt_buy_price, R.id.txt_volume_price, R.id.txt_low_price,
            R.id.txt_change_price, R.id.txt_high_price, R.id.txt_usd_price, R.id.txt_btc_price, R.id.txt_current_rate_price};
    static final int[] ICONS = {R.id.img_last_value_price, R.id.img_buy_price, R.id.img_volume_price, R.id.img_low_price,
            R.id.img_change_price, R.id.img_high_price, R.id.img_usd_price, R.id.img_btc_price, R.id.img_current_rate_price};
    /**
     * TABS and RANGES are paired by index: the chart test expects tab TABS[i] to show the history
     * read from the path built with RANGES[i].
     */
    static final int[] TABS = {R.id.tv1day, R.id.tv7day, R.id.tv30day, R.id.tv90day, R.id.tv180day, R.id.tv365day};
    static final String[] RANGES = {"1day", "7day", "30day", "90day", "180day", "365day"};

    /** A new user of the server stand-in, signed in with the given currency (its code stored in lower case). */
    private static SharedPreference user(String device, String currency) throws Exception {
        // The prefix plus the test's device word gives each test its own name to register.
        JSONObject user = newUser("issue4-" + device);
        // The membership code is lower-cased before signedIn receives it; the returned preference
        // is then given the currency.
        SharedPreference preference = signedIn(user.getString("user_id"), user.getString("membership_code").toLowerCase());
        // The currency code set here, such as "EUR", is what the opening test later reads back in
        // txt_inr.
        preference.setCOUNTRY(currency);
        return preference;
    }

    /** Launches the app as Android does: the dashboard the splash opens. */
    private static ActivityController<DashBoardActivity> launch() throws Exception {
        // A MAIN intent with the LAUNCHER category, so the splash takes the same path as a tap on
        // the app icon.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash starts the dashboard later, so waitFor polls until the started intent is
        // queued, and the test fails if it never appears.
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        // The dashboard is built from the splash's own intent, so any extras the splash adds reach
        // it; setup runs create through resume and makes the screen visible.
        return Robolectric.buildActivity(DashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * Returns only once txt_current_rate_price is visible, which these tests take as the sign that
     * the coin and rate replies have been applied.
     */
    private static DashBoardActivity loaded(String device, String currency) throws Exception {
        user(device, currency);
        DashBoardActivity dash = launch().get();
        assertTrue(waitFor(() -> shown(dash, R.id.txt_current_rate_price)));
        return dash;
    }

    private static JSONObject rates(String currency) throws Exception {
        // Returns the data.rates object of the exchange-rates reply for the given base currency,
        // keyed by currency code.
        return new JSONObject(get("/v2/exchange-rates?currency=" + currency)).getJSONObject("data").getJSONObject("rates");
    }

    private static Response<ResponseBody> reply(String body) {
        // Wraps a body in a successful Retrofit response with no media type, so callbacks can be
        // fed directly without a network call.
        return Response.success(ResponseBody.create(null, body));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void change(Activity activity, int id, String value) {
        // The change field must show the value with a percent sign, in red when the value contains
        // a minus and in green otherwise: "-2.5" expects "-2.5%" in red, "3" expects "3%" in
        // green.
        assertEquals(value + "%", text(activity, id));
        assertEquals(activity.getResources().getColor(value.contains("-") ? R.color.red : R.color.green),
                ((TextView) activity.findViewById(id)).getCurrentTextColor());
    }

    private static boolean offline(Activity activity) {
        // True only if the header shows the no-connectivity text and every value view is hidden
        // with its icon shown; the &= carries any failure through all nine pairs.
        boolean all = text(activity, R.id.txt_head).equals(activity.getString(R.string.main_no_connectivity));
        for (int i = 0; i < VALUES.length; i++) {
            all &= !shown(activity, VALUES[i]) && shown(activity, ICONS[i]);
        }
        return all;
    }

    private static void network(NetworkInfo info) {
        // Sets the active network on the shadow ConnectivityManager; null leaves the device with
        // no active network.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static void click(View root, String label) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches text case-insensitively as a substring anywhere under root,
        // and the first match is clicked, so a label must not also occur in an earlier view; no
        // match throws.
        root.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    /** Robolectric draws no frames, so the drawer's slide is moved on as each frame does, by computeScroll. */
    private static boolean drawerOpen(DrawerLayout drawer, boolean open) {
        return waitFor(() -> {
            // Each computeScroll call moves the slide on by a step; without it the drawer would
            // stay mid-slide and its states would never settle.
            drawer.computeScroll();
            // Both states must match: while sliding, the drawer is visible but not yet open, so
            // checking only one would pass too early.
            return drawer.isDrawerVisible(GravityCompat.END) == open && drawer.isDrawerOpen(GravityCompat.END) == open;
        });
    }

    /** Opens the drawer through the header's menu, then taps the item. */
    private static void menu(DashBoardActivity dash, String item) {
        click(dash.getWindow().getDecorView(), "Menu");
        // The drawer must be fully open before the item is tapped, since items are searched by
        // text across the whole window.
        assertTrue(drawerOpen(dash.findViewById(R.id.drawer_layout), true));
        click(dash.getWindow().getDecorView(), item);
    }

    @Test
    public void openingShowsTheCoinItsRatesAndStoresTheAppMaster() throws Exception {
        DashBoardActivity dash = loaded("coin", "EUR");

        Properties app = new Properties();
        // The properties file holds the refer_coin, add_counter and version values that the
        // dashboard must have stored in its preference.
        app.load(new FileReader("stubs/server/data/app.properties"));
        SharedPreference preference = DashBoardActivity.getPreference(dash);
        assertEquals(app.getProperty("refer_coin"), preference.getReferCoin());
        assertEquals(app.getProperty("add_counter"), preference.getAddCounter());
        assertEquals(app.getProperty("version"), preference.getVersion());
        // At least one dialog was shown while loading, and every dialog shown has been dismissed
        // by now, so no loader is left on screen.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // The first ticker entry is the source of each coin field checked below.
        JSONObject coin = new JSONArray(get("/v1/ticker/bitcoin-gold/")).getJSONObject(0);
        assertEquals("#" + coin.getString("rank"), text(dash, R.id.txt_current_rank));
        assertEquals(coin.getString("price_usd"), text(dash, R.id.txt_last_value_price));
        assertEquals(coin.getString("price_btc"), text(dash, R.id.txt_buy_price));
        assertEquals(coin.getString("24h_volume_usd"), text(dash, R.id.txt_volume_price));
        assertEquals(coin.getString("available_supply"), text(dash, R.id.txt_low_price));
        change(dash, R.id.txt_change_price, coin.getString("percent_change_1h"));
        change(dash, R.id.txt_high_price, coin.getString("percent_change_24h"));
        String dollars = rates("BTC").getString("USD");
        // The "##" pattern rounds the BTC-to-USD rate to a whole number: a rate of 9123.6 shows
        // "$9124".
        assertEquals("$" + new DecimalFormat("##").format(Double.valueOf(dollars)), text(dash, R.id.txt_btc_price));
        String eur = rates("USD").getString("EUR");
        assertEquals(eur, text(dash, R.id.txt_usd_price));
        // The rate line is price_usd times the EUR rate, to two places: 20 × 0.85 shows "17.00".
        assertEquals(String.format("%.2f", Double.valueOf(coin.getString("price_usd")) * Double.valueOf(eur)),
                text(dash, R.id.txt_current_rate_price));
        // The stored rate is computed in BigDecimal and rounded up to 8 places: 0.85 ×
        // 20.123456789 = 17.10493827065, which is stored as "17.10493828".
        assertEquals(new BigDecimal(eur).multiply(new BigDecimal(coin.getString("price_usd"))).setScale(8, RoundingMode.CEILING)
                .toString(), preference.getCOUNTRY_CURRENT_RATE());
        assertEquals("EUR", text(dash, R.id.txt_inr));
        assertTrue(DashBoardActivity.getRefreshButton(dash).isEnabled());
        // With data loaded, every placeholder icon is hidden.
        for (int icon : ICONS) {
            assertFalse(shown(dash, icon));
        }
    }

    @Test
    public void aReplyWithAMissingKeyOrAnErrorStatusLeavesTheValuesAsTheyWere() throws Exception {
        DashBoardActivity dash = loaded("reply", "USD");
        String usd = text(dash, R.id.txt_usd_price), dollars = text(dash, R.id.txt_btc_price);

        JSONArray ticker = new JSONArray(get("/v1/ticker/bitcoin-gold/"));
        ticker.getJSONObject(0).put("rank", "1").put("percent_change_1h", "-2.5").put("percent_change_24h", "3");
        // A complete ticker entry updates the rank and both change fields.
        dash.onSetUICoinDeatails(ticker.toString());
        assertEquals("#1", text(dash, R.id.txt_current_rank));
        change(dash, R.id.txt_change_price, "-2.5");
        change(dash, R.id.txt_high_price, "3");

        // Once last_updated is removed, the entry is ignored as a whole, so rank and the 1h change
        // keep their earlier values.
        ticker.getJSONObject(0).put("rank", "2").put("percent_change_1h", "4").remove("last_updated");
        dash.onSetUICoinDeatails(ticker.toString());
        assertEquals("#1", text(dash, R.id.txt_current_rank));
        change(dash, R.id.txt_change_price, "-2.5");

        // A rates reply holding only EUR leaves the BTC price as it was.
        new RatesCallback(dash).onResponse(null, reply("{\"data\":{\"rates\":{\"EUR\":\"2\"}}}"));
        assertEquals(dollars, text(dash, R.id.txt_btc_price));
        // The button is disabled first, to show that RateResponseCallback enables it again even
        // when the reply lacks the needed rate.
        DashBoardActivity.getRefreshButton(dash).setEnabled(false);
        new RateResponseCallback(dash).onResponse(null, reply("{\"data\":{\"rates\":{\"EUR\":\"2\"}}}"));
        assertEquals(usd, text(dash, R.id.txt_usd_price));
        assertTrue(DashBoardActivity.getRefreshButton(dash).isEnabled());

        // A 404 with an error body changes neither value.
        new RatesCallback(dash).onResponse(null, Response.error(404, ResponseBody.create(null, "{\"error\":\"Not found\"}")));
        assertEquals(dollars, text(dash, R.id.txt_btc_price));
        new RateResponseCallback(dash).onResponse(null, Response.error(404, ResponseBody.create(null, "{\"error\":\"Not found\"}")));
        assertEquals(usd, text(dash, R.id.txt_usd_price));
    }

    @Test
    public void anotherVersionOffersTheUpdateThatOpensTheStore() throws Exception {
        DashBoardActivity dash = loaded("version", "USD");

        // A version other than the stored one is saved, and the update dialog appears.
        new DashBoardVersionCallback(dash).onSuccess("{\"flag\":\"true\",\"message\":\"App master detail\",\"data\":"
                + "{\"refer_coin\":\"5\",\"version\":\"2.0\",\"add_counter\":\"4\"}}");
        assertEquals("2.0", DashBoardActivity.getPreference(dash).getVersion());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Update 2.0 is available"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the main looper run what the click posted before the started intent is read;
        // the store intent carries APPURL and the dashboard finishes.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(StaticData.APPURL, store.getDataString());
        assertTrue(dash.isFinishing());

        // A false flag gives the common error alert instead.
        new DashBoardVersionCallback(dash).onSuccess("{\"flag\":\"false\",\"message\":\"Invalid app code\"}");
        assertEquals(dash.getString(R.string.common_err_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withTheServerDownOrErringTheDashboardOpensAndSaysSo() throws Exception {
        user("down", "USD");
        // The same launch must still complete under each failure case the helper sets up, showing
        // the common error alert and every placeholder icon.
        Steps saysSo = () -> {
            DashBoardActivity dash = launch().get();
            assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            assertEquals(dash.getString(R.string.common_err_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            for (int icon : ICONS) {
                assertTrue(shown(dash, icon));
            }
        };
        whileServerDownOrErring(saysSo);
    }

    @Test
    public void refreshReloadsAndTheTimerRefreshesOnlyWhileInFront() throws Exception {
        // TIMER is static and shared, so it is saved here and restored in finally even when an
        // assertion fails.
        int period = StaticData.TIMER;
        try {
            user("refresh", "USD");
            ActivityController<DashBoardActivity> controller = launch();
            DashBoardActivity dash = controller.get();
            View refresh = DashBoardActivity.getRefreshButton(dash);
            assertTrue(waitFor(refresh::isEnabled));

            // A short period, so the timed reload happens within waitFor's wait.
            StaticData.TIMER = 200;
            refresh.performClick();
            // While reloading, the button is disabled, carries an animation and the header reads
            // the refresh text; all three revert once the replies arrive.
            assertFalse(refresh.isEnabled());
            assertNotNull(refresh.getAnimation());
            assertEquals(dash.getString(R.string.main_refresh), text(dash, R.id.txt_head));
            assertTrue(waitFor(refresh::isEnabled));
            assertNull(refresh.getAnimation());
            assertEquals(dash.getString(R.string.main_title), text(dash, R.id.txt_head));

            // clickLoad is reset and must turn true again without a click, which shows the timer
            // ran a reload on its own.
            DashBoardActivity.clickLoad = false;
            assertTrue(waitFor(() -> DashBoardActivity.clickLoad));
            // No connectivity broadcast is sent here, so only a later timed reload can bring the
            // offline view.
            network(null);
            assertTrue(waitFor(() -> offline(dash)));

            // Pausing clears both timer fields, so nothing reloads while the screen is in the
            // background.
            controller.pause();
            assertNull(DashBoardActivity.getTimer(dash));
            assertNull(DashBoardActivity.getBannerTimer(dash));
        } finally {
            StaticData.TIMER = period;
        }
    }

    @Test
    public void theTimersOpeningStartsAreTheOnesResumeKeepsAndPausePausesTheBanner() throws Exception {
        user("timers", "USD");
        // Built step by step instead of through launch, so the timers can be read right after
        // create, before resume runs.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).create();
        DashBoardActivity dash = controller.get();
        Timer timer = DashBoardActivity.getTimer(dash), banner = DashBoardActivity.getBannerTimer(dash);
        assertNotNull(timer);
        controller.start().postCreate(null).resume().visible();
        // assertSame checks identity: resume must keep the timers that create started, not replace
        // them.
        assertSame(timer, DashBoardActivity.getTimer(dash));
        assertSame(banner, DashBoardActivity.getBannerTimer(dash));

        controller.pause();
        // AdView's paused field is read by reflection; pausing the dashboard must have set it.
        Field paused = AdView.class.getDeclaredField("paused");
        paused.setAccessible(true);
        assertTrue((Boolean) paused.get(dash.findViewById(R.id.adView)));
    }

    @Test
    public void networkChangesSwitchBetweenPlaceholdersAndValues() throws Exception {
        user("network", "USD");
        Context app = RuntimeEnvironment.getApplication();
        // The default active network is saved before it is cleared, so it can be restored later.
        NetworkInfo connected = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no network before launch, the dashboard must open straight into the placeholder
        // view.
        network(null);
        DashBoardActivity dash = launch().get();
        assertTrue(offline(dash));

        network(connected);
        // The broadcast lets the screen notice the change; it then loads values and starts its
        // timer.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> shown(dash, R.id.txt_current_rate_price)));
        assertEquals(dash.getString(R.string.main_title), text(dash, R.id.txt_head));
        assertNotNull(DashBoardActivity.getTimer(dash));

        // Losing the network again brings back the placeholders and clears the timer.
        network(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(waitFor(() -> offline(dash)));
        assertNull(DashBoardActivity.getTimer(dash));
    }

    @Test
    public void theChartLoadsEachRangeAndATapShowsThatPoint() throws Exception {
        user("chart", "USD");
        DashBoardActivity dash = launch().get();
        LineChart chart = DashBoardActivity.getChart(dash);

        // The Volley thread count is taken before switching tabs, so afterwards it can show that
        // no further request queue with its own threads was made.
        long threads = volleyThreads();
        // Visits every range, then the 1-day tab again, so going back to a loaded tab is checked
        // too; the first pass skips the click because 1-day is the opening range.
        int[] order = {0, 1, 2, 3, 4, 5, 0};
        for (int k = 0; k < order.length; k++) {
            int t = order[k];
            if (k > 0) {
                dash.findViewById(TABS[t]).performClick();
                // Right after the click, the progress view shows while that range loads.
                assertTrue(shown(dash, R.id.ivProgress));
            }
            // Only the selected tab has the selected background.
            for (int tab : TABS) {
                assertEquals(tab == TABS[t] ? R.drawable.round_selected_chart : R.drawable.round_default_chart,
                        shadowOf(dash.findViewById(tab).getBackground()).getCreatedFromResId());
            }
            // The first [time, price] point of the range is what the chart header must show once
            // it has loaded.
            JSONArray first = new JSONObject(get("/history/" + RANGES[t] + "/BTG")).getJSONArray("price").getJSONArray(0);
            // The range name is the assertion message, so a failure names its tab.
            assertTrue(RANGES[t], waitFor(() -> text(dash, R.id.tvChartTime).equals(dash.getDate(first.optString(0)))));
            assertEquals("$" + first.getString(1), text(dash, R.id.tvChartPrice));
            assertTrue(shown(dash, R.id.chart));
            assertFalse(shown(dash, R.id.ivProgress));
        }
        // The screen's one request queue serves every tab.
        assertTrue(volleyThreads() <= threads);
        JSONArray points = new JSONObject(get("/history/1day/BTG")).getJSONArray("price");
        String label = points.getJSONArray(0).getString(0);
        // X labels format the point's millisecond timestamp as day-month-year.
        assertEquals(DateFormat.format("dd-MM-yyyy", Long.parseLong(label)).toString(),
                chart.getXAxis().getValueFormatter().getXValue(label, 0, null));
        // Y labels are the value with a dollar sign.
        assertEquals("$412.5", chart.getAxisLeft().getValueFormatter().getFormattedValue(412.5f, null));

        // A down and an up at the chart's centre, 10 ms apart, form a tap that picks a point.
        float x = chart.getWidth() / 2f, y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        String time = text(dash, R.id.tvChartTime), price = null;
        // Starts at index 1. The expected price is that of the point whose date equals the shown
        // time, formatted as a float to two places: 412.5 gives "$412.50". If several points share
        // that date, the last one wins.
        for (int i = 1; i < points.length(); i++) {
            if (dash.getDate(points.getJSONArray(i).getString(0)).equals(time)) {
                price = String.format("$%.2f", (float) points.getJSONArray(i).getDouble(1));
            }
        }
        assertEquals(price, text(dash, R.id.tvChartPrice));

        // A chart request error hides the chart while keeping its space (INVISIBLE) and shows the
        // progress view again.
        new DashBoardChartErrorListener(dash).onErrorResponse(new VolleyError());
        assertTrue(shown(dash, R.id.ivProgress));
        assertEquals(View.INVISIBLE, chart.getVisibility());
    }

    @Test
    public void theDrawerShowsTheProfileAndItsItemsOpenTheirScreens() throws Exception {
        SharedPreference preference = user("menu", "USD");
        DashBoardActivity dash = launch().get();
        // Home only closes the drawer.
        menu(dash, "Home");
        assertTrue(drawerOpen(dash.findViewById(R.id.drawer_layout), false));
        assertEquals(preference.getUserName(), text(dash, R.id.tvName));
        assertEquals(preference.getUserEmail(), text(dash, R.id.tvEmail));
        // The user code is shown upper-cased.
        assertEquals(preference.getUserCode().toUpperCase(), text(dash, R.id.tvUserCode));

        // Each row pairs a drawer label with the screen it must start; the null label stands for
        // tapping txt_inr, which opens the currency search.
        Object[][] screens = {{"Bitcoin price", BTCActivity.class}, {"Invite friends", InviteActivity.class},
                {"My wallet", MyWalletActivity.class}, {"Help", WebActivity.class}, {null, SearchCurrencyActivity.class}};
        for (Object[] item : screens) {
            if (item[0] == null) {
                dash.findViewById(R.id.txt_inr).performClick();
            } else {
                menu(dash, (String) item[0]);
            }
            Intent intent = shadowOf(dash).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
            // Every started screen except the wallet is opened and must show its banner ad; the
            // screen's toString names it in the failure message.
            if (item[1] != MyWalletActivity.class) {
                Activity screen = open(intent);
                assertTrue(screen + " banner", waitFor(() -> texts(screen.findViewById(R.id.adView)).contains("Ad")));
            }
            if (item[1] == WebActivity.class) {
                // The help screen receives the app name as its title and the contact route as its
                // url.
                assertEquals(dash.getString(R.string.app_name), intent.getStringExtra("title"));
                assertEquals(StaticData.END_CONTACT_US, intent.getStringExtra("url"));
            }
        }
        dash.findViewById(R.id.img_btn_calcaulator).performClick();
        // The button's screen starts a further screen, so next is followed twice to reach the
        // calculator.
        Activity calculator = next(next(dash));
        assertTrue(waitFor(() -> texts(calculator.findViewById(R.id.adView)).contains("Ad")));

        // Each link item starts an intent whose data is the matching StaticData URL.
        Object[][] links = {{"Rate us", StaticData.APPURL}, {"More apps", StaticData.ACCOUNT_URL}, {"Privacy policy", StaticData.POLICY_URL}};
        for (Object[] item : links) {
            menu(dash, (String) item[0]);
            assertEquals(item[1], shadowOf(dash).getNextStartedActivity().getDataString());
        }
        menu(dash, "Share app");
        // Share app starts a chooser, and the send intent it wraps must carry the upper-cased user
        // code.
        Intent share = shadowOf(dash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(preference.getUserCode().toUpperCase()));

        // Yes calls System.exit(0), which would end the test run, so only No is pressed.
        menu(dash, "Exit");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit this app?", shadowOf(exit).getMessage().toString());
        assertEquals("Yes", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No closes the dialog and leaves the dashboard running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(dash.isFinishing());
    }

    @Test
    public void adsShowAndTheServiceRunsWithTheDashboard() throws Exception {
        // isAddShow is static, so it is saved here and restored in finally.
        boolean adShow = StaticData.isAddShow;
        StaticData.isAddShow = true;
        try {
            user("ads", "USD");
            ActivityController<DashBoardActivity> controller = launch();
            DashBoardActivity dash = controller.get();
            // Launching the dashboard starts MyService, and the same component must be stopped at
            // the end.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(MyService.class.getName(), service.getComponent().getClassName());
            assertTrue(waitFor(() -> texts(dash.findViewById(R.id.adView)).contains("Ad")));
            assertTrue(waitFor(() -> DashBoardActivity.getRefreshButton(dash).isEnabled()));
            // Main-looper time is moved on two seconds before the banner timer is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNotNull(DashBoardActivity.getBannerTimer(dash));

            // add_counter, read as an int, is the threshold the interstitial checks below count
            // towards.
            int every = Integer.parseInt(DashBoardActivity.getPreference(dash).getAddCounter());
            AdFullScreen.mInterstitialAd = null;
            AdFullScreen.count = 0;
            // With the count reset to 0, the loop calls at most every+1 times and stops as soon as
            // an interstitial exists; with add_counter 4 that is at most five calls.
            for (int i = 0; i <= every && AdFullScreen.mInterstitialAd == null; i++) {
                dash.interstitialAdd();
            }
            assertNotNull(AdFullScreen.mInterstitialAd);
            // The loader dialog shows while the ad loads and then closes; isAdopened stays false
            // because no ad was opened.
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(loader.isShowing());
            assertTrue(waitFor(() -> !loader.isShowing()));
            assertFalse(AdFullScreen.isAdopened);

            AdFullScreen.mInterstitialAd = null;
            // every-1 timer ticks, each followed by idling, must load no ad; one direct call after
            // them then does.
            for (int i = 1; i < every; i++) {
                new InterstitialAddTimerTask(dash).run();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(AdFullScreen.mInterstitialAd);
            dash.interstitialAdd();
            assertNotNull(AdFullScreen.mInterstitialAd);
            assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));

            AdFullScreen.mInterstitialAd = null;
            // With ads switched off, a call loads nothing and leaves the count at 1.
            StaticData.isAddShow = false;
            dash.interstitialAdd();
            assertEquals(1, AdFullScreen.count);
            StaticData.isAddShow = true;
            // While paused, a call at the threshold loads no ad and the count ends at 1.
            controller.pause();
            AdFullScreen.count = every;
            dash.interstitialAdd();
            assertNull(AdFullScreen.mInterstitialAd);
            assertEquals(1, AdFullScreen.count);

            // Stopping and destroying the dashboard must stop the service that launch started.
            controller.stop().destroy();
            assertEquals(service.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
        } finally {
            StaticData.isAddShow = adShow;
        }
    }
}
