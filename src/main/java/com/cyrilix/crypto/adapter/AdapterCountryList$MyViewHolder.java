package com.cyrilix.crypto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.price.btg.R;

public class AdapterCountryList$MyViewHolder extends RecyclerView.ViewHolder {

    final AdapterCountryList adapter;
    TextView countryView,countryFullView;
    LinearLayout clickLayout;
    public AdapterCountryList$MyViewHolder(AdapterCountryList adapter, View view) {
        super(view);
        this.adapter = adapter;
        countryView = (TextView) view.findViewById(R.id.txt_country);
        countryView.setTypeface(this.adapter.mediumFont);

        countryFullView=(TextView)view.findViewById(R.id.txt_country_full);
        countryFullView.setTypeface(this.adapter.lightFont);

        clickLayout=(LinearLayout)view.findViewById(R.id.ll_click);

    }
}
