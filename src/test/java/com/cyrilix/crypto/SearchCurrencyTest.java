/*
 * Exercises the currency picker. The first test goes from splash to dashboard to picker and back.
 * It checks that picking a currency stores its code and full name in preferences, and that the
 * dashboard, once resumed, shows the USD rate for that currency and the price converted with it.
 * The dashboard's controller is paused and stopped while the picker is in front and restarted
 * afterwards, the way Android does it, so the dashboard's return path runs. The second test covers
 * filtering by code or name, the no-data state and the cancel button.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;
import com.price.btg.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SearchCurrencyTest extends AppTestBase {

    @Test
    public void pickingEuroStoresItAndTheDashboardReloadsInEuro() throws Exception {
        JSONObject user = newUser("issue5-pick");
        SharedPreference preference = signedIn(user.getString("user_id"), user.getString("membership_code"));
        // The splash is launched the way the launcher does it, and the Intent it starts is used to
        // build the dashboard.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        DashBoardActivity dashboard = controller.get();
        TextView usd = dashboard.findViewById(R.id.txt_usd_price), local = dashboard.findViewById(R.id.txt_current_rate_price);
        // A stored country rate marks the dashboard's first load as done, so the later checks see
        // the load after the pick and not this one.
        assertTrue(waitFor(() -> !preference.getCOUNTRY_CURRENT_RATE().equals("")));

        // The currency label on the dashboard opens the picker.
        dashboard.findViewById(R.id.txt_inr).performClick();
        SearchCurrencyActivity picker = (SearchCurrencyActivity) next(dashboard);
        // Stopped as Android does when another screen covers it, so that restart().resume() later
        // replays the return to the dashboard.
        controller.pause().stop();
        RecyclerView list = picker.findViewById(R.id.recycleViewCountry);
        // The adapter holds one row for each entry of the bundled StaticData.response array.
        assertEquals(new JSONArray(StaticData.response).length(), list.getAdapter().getItemCount());
        // The first rows are AED and then AFN, each code followed by its name.
        assertTrue(texts(list).startsWith(" | AED | United Arab Emirates Dirham | AFN | Afghan Afghani |"));
        picker.<EditText>findViewById(R.id.edt_country_search).setText("euro");
        // Lowercase "euro" still finds the Euro row, so matching ignores case; the row count is
        // waited for rather than checked at once.
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals(" | EUR | Euro", texts(list));
        // Tapping the only row picks EUR and finishes the picker.
        list.getChildAt(0).performClick();

        assertTrue(picker.isFinishing());
        assertEquals("EUR", preference.getCOUNTRY());
        assertEquals("Euro", preference.getCOUNTRY_FULL());
        controller.restart().resume();
        // Rates are quoted per USD; the EUR rate string is what the dashboard must show verbatim.
        String eur = new JSONObject(get("/v2/exchange-rates?currency=USD")).getJSONObject("data").getJSONObject("rates").getString("EUR");
        assertTrue(waitFor(() -> usd.getVisibility() == View.VISIBLE && local.getVisibility() == View.VISIBLE));
        assertEquals("EUR", ((TextView) dashboard.findViewById(R.id.txt_inr)).getText().toString());
        assertEquals(eur, usd.getText().toString());
        String priceUsd = ((TextView) dashboard.findViewById(R.id.txt_last_value_price)).getText().toString();
        // Local price is the USD price times the rate, with two decimals in the default locale;
        // for example, a price of 20 and a rate of 0.9 give "18.00".
        assertEquals(String.format("%.2f", Double.parseDouble(priceUsd) * Double.parseDouble(eur)), local.getText().toString());
    }

    @Test
    public void searchFiltersByCodeOrNameShowsNoDataAndCancelListsAllAgain() throws Exception {
        // This test needs no signed-in user.
        SearchCurrencyActivity picker = (SearchCurrencyActivity) open(
                new Intent(RuntimeEnvironment.getApplication(), SearchCurrencyActivity.class));
        EditText search = picker.findViewById(R.id.edt_country_search);
        RecyclerView list = picker.findViewById(R.id.recycleViewCountry);
        View noData = picker.findViewById(R.id.txtNoData);
        // The full count is kept to compare against after cancel.
        int all = list.getAdapter().getItemCount();

        search.setText("INR");
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals(" | INR | Indian Rupee", texts(list));
        search.setText("rupee");
        // "rupee" matches on names, giving these six rows in list order.
        assertTrue(waitFor(() -> list.getChildCount() == 6));
        assertEquals(" | INR | Indian Rupee | LKR | Sri Lankan Rupee | MUR | Mauritian Rupee | NPR | Nepalese Rupee"
                + " | PKR | Pakistani Rupee | SCR | Seychellois Rupee", texts(list));
        search.setText("zzz");
        // With zero matches the adapter empties at once, and the list is hidden in favour of
        // txtNoData.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, noData.getVisibility());

        // Cancel clears the search text and restores the full list and its visibility.
        picker.findViewById(R.id.img_serach_cancel).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(all, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
    }
}
