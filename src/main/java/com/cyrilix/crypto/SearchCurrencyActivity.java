/*
 * Shows a one-column, searchable list of currencies parsed from the JSON array in
 * StaticData.response. onCreate binds the views and fonts, builds countryAdapter from that array
 * through loadCountries and parseData, then attaches SearchTextWatcher with this activity; the
 * static accessors expose the adapter and the search flag. While a search is shown, the cancel
 * icon clears the text, animates the search bar out, hides the keyboard and restores an adapter
 * over the full list. The keyboard is also hidden in onPause, onStop and onDestroy.
 */
package com.cyrilix.crypto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.price.btg.R;
import com.cyrilix.crypto.adapter.AdapterCountryList;
import com.cyrilix.crypto.modal.Country;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.StaticData;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SearchCurrencyNoopRunnable;
import unnamed.SearchTextWatcher;

public class SearchCurrencyActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    ArrayList<Country> countries;
    private AdapterCountryList countryAdapter;
    private ImageView cancelButton;
    private LinearLayout searchLayout;
    private EditText searchInput;
    /**
     * Set through setSearchShown and cleared by the cancel click; while it is false, that click
     * does nothing.
     */
    private boolean searchShown = false;
    private TextView noDataText;
    private RelativeLayout progressLayout;
    public int RECYCLEVIEW_ORIANTATION = RecyclerView.VERTICAL;
    /**
     * Span count for GridLayoutManager; with 1 the grid lays items out as a single vertical list.
     */
    public int GRID_COLUNM = 1;
    private InputMethodManager inputMethodManager;

    // Give SearchTextWatcher access to the private adapter and search flag.
    public static AdapterCountryList getCountryAdapter(SearchCurrencyActivity activity) {
        // Returns null until parseData has built an adapter, and stays null if the first parse
        // fails.
        return activity.countryAdapter;
    }

    public static void setSearchShown(SearchCurrencyActivity activity, boolean shown) {
        activity.searchShown = shown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // createFromAsset throws if a font file is missing from assets, which would stop onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bloggermedium.ttf");
        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/bloggerlight.ttf");

        cancelButton = (ImageView) findViewById(R.id.img_serach_cancel);
        cancelButton.setOnClickListener(this);

        searchLayout = (LinearLayout) findViewById(R.id.ll_serach);
        searchInput = (EditText) findViewById(R.id.edt_country_search);
        searchInput.setTypeface(light);

        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);


        recyclerView = (RecyclerView) findViewById(R.id.recycleViewCountry);
        noDataText = (TextView) findViewById(R.id.txtNoData);
        noDataText.setTypeface(typeface);

        // Swap the cursor drawable through the hidden TextView field
        try {
            // If the private field does not exist, the exception is caught and printed, and the
            // default cursor is kept.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchInput, R.drawable.cursor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Must come before the watcher below; countryAdapter stays null until parseData succeeds.
        loadCountries();

        searchInput.addTextChangedListener(new SearchTextWatcher(this));


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(this, mAdView);


    }

    public void parseData() {

        // A new list on each call, so parsing again does not duplicate entries.
        countries = new ArrayList<>();
        String country, countryLong;
        try {

            // Expects an array of objects with string keys short and long; for example
            // [{"short":"AB","long":"Alpha"}] gives one Country("AB", "Alpha").
            JSONArray jsonArray = new JSONArray(StaticData.response);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i); // json object with index i
                // A missing key throws JSONException, which abandons the whole parse: no adapter
                // is set, so the list shows nothing.
                country = jObj.getString("short");
                countryLong = jObj.getString("long");
                countries.add(new Country(country, countryLong));

            }

            countryAdapter = new AdapterCountryList(this, countries, recyclerView, noDataText);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, GRID_COLUNM);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(countryAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("errorResponce>>", "" + e);
        }

    }


    private void loadCountries() {

        parseData();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_serach_cancel:
                if (searchShown) {
                    searchInput.getText().clear();
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip_icon_out);
                    searchLayout.startAnimation(animation);

                    // Posts SearchCurrencyNoopRunnable with this activity, 200 ms after the out
                    // animation starts.
                    new Handler().postDelayed(new SearchCurrencyNoopRunnable(this), 200);

                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                    // A new adapter over the unchanged countries list replaces the current one,
                    // showing every parsed entry again.
                    countryAdapter = new AdapterCountryList(this, countries, recyclerView, noDataText);
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, GRID_COLUNM);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(countryAdapter);

                    searchShown = false;
                }
                break;

            default:
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        MyApplication.activityPaused();
        super.onPause();
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        MyApplication.activityResumed();
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }


}
