package com.cyrilix.crypto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class WithDrawAdapter$Holder {


    final WithDrawAdapter adapter;

    public WithDrawAdapter$Holder(WithDrawAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView typeImage;
    TextView titleView;
    TextView pointView;
    TextView descView;

}
