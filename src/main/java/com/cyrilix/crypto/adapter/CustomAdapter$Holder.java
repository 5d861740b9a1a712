package com.cyrilix.crypto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter$Holder {

    final CustomAdapter adapter;

    public CustomAdapter$Holder(CustomAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView typeImage;
    TextView titleView;
    TextView pointView;
    TextView descView;

}
