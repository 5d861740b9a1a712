/*
 * RecyclerView adapter for the country list in SearchCurrencyActivity, with a text filter over the
 * full list. Rows alternate between two gradient backgrounds and show the short and full country
 * names in two asset fonts. Each row's click listener gets the adapter and its position and reads
 * the displayed list, preferences and activity through the static getters. filter rebuilds the
 * displayed list and swaps visibility between the RecyclerView and an empty-state TextView.
 */
package com.cyrilix.crypto.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.price.btg.R;
import com.cyrilix.crypto.SearchCurrencyActivity;
import com.cyrilix.crypto.modal.Country;
import com.cyrilix.crypto.util.SharedPreference;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.CountryItemClickListener;

public class AdapterCountryList extends RecyclerView.Adapter<AdapterCountryList.MyViewHolder> {
    /**
     * countries is the list on screen and allCountries the full list. Both start as the same
     * object, and filter only ever assigns countries a new list, so the full list survives
     * filtering.
     */
    private ArrayList<Country> countries, allCountries;
    private final SearchCurrencyActivity activity;
    private View rowView;
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    /**
     * Null until the first view holder is created.
     */
    private SharedPreference preferences;
    Typeface mediumFont, lightFont;

    // Give the click listener access to the private fields.
    public static ArrayList<Country> getCountries(AdapterCountryList list) {
        return list.countries;
    }

    public static SharedPreference getPreferences(AdapterCountryList list) {
        return list.preferences;
    }

    public static SearchCurrencyActivity getActivity(AdapterCountryList list) {
        return list.activity;
    }

    public AdapterCountryList(SearchCurrencyActivity extendActivity, ArrayList<Country> countriesList, RecyclerView recycler,
                              TextView text) {
        activity = extendActivity;
        countries = countriesList;
        allCountries = countries;
        recyclerView = recycler;
        emptyView = text;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fonts are loaded before the holder is built because the MyViewHolder constructor reads
        // mediumFont and lightFont. Preferences and both fonts are reloaded for every new holder.
        rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_country_list, parent, false);
        preferences = new SharedPreference(activity);
        mediumFont = Typeface.createFromAsset(activity.getAssets(), "fonts/bloggermedium.ttf");
        lightFont = Typeface.createFromAsset(activity.getAssets(), "fonts/bloggerlight.ttf");
        return new MyViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Even positions get gradient 01 and odd positions gradient 06. For example, rows 0, 1
            // and 2 get 01, 06 and 01.
            if (position % 2 == 0)
                holder.countryView.setBackgroundResource(R.drawable.round_gradiant_01);
            else
                holder.countryView.setBackgroundResource(R.drawable.round_gradiant_06);
            holder.countryView.setText(countries.get(position).getCountry());
            holder.countryFullView.setText(countries.get(position).getCountryFull());
            // The position is that of the current, possibly filtered, list, so the listener must
            // index countries and not allCountries.
            holder.clickLayout.setTag(position);
            holder.clickLayout.setOnClickListener(new CountryItemClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }


    public void filter(String charText) {

        // charText must not be null. Matching is a case-insensitive substring test on the full
        // name or the short name in the default locale. For example, "us" keeps a country whose
        // short name is "USD".
        charText = charText.toLowerCase(Locale.getDefault());
        countries = new ArrayList<Country>();
        if (charText.length() == 0) {
            // An empty query copies the whole list into a new list instead of sharing
            // allCountries.
            countries.addAll(allCountries);
        } else {
            for (Country country : allCountries) {
                // SEARCH FORM LIST...
                if (country.getCountryFull().toLowerCase(Locale.getDefault()).contains(charText) || country.getCountry().toLowerCase(Locale.getDefault()).contains(charText)) {
                    countries.add(country);
                }
            }
        }

        // With no matches the list is hidden and the empty-state view is shown. Otherwise the
        // reverse.
        if (countries.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Called after every filter so the adapter redraws from the new countries list.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and applies the adapter's fonts once when the row is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        final AdapterCountryList adapter;
        TextView countryView,countryFullView;
        LinearLayout clickLayout;
        public MyViewHolder(AdapterCountryList adapter, View view) {
            super(view);
            this.adapter = adapter;
            countryView = (TextView) view.findViewById(R.id.txt_country);
            countryView.setTypeface(this.adapter.mediumFont);

            countryFullView=(TextView)view.findViewById(R.id.txt_country_full);
            countryFullView.setTypeface(this.adapter.lightFont);

            clickLayout=(LinearLayout)view.findViewById(R.id.ll_click);

        }
    }
}
