/*
 * Lists the user's withdrawal payments. onCreate sends one RetroApi.getAllPayment request,
 * answered by WithdrawListResponseCallback with this activity, whose gridView and paymentItems are
 * public. Unlike MyWalletActivity it does not reload on resume. StaticData.isAddShow is kept false
 * while the screen is shown and set true in onDestroy.
 */
package com.cyrilix.crypto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.WithdrawCloseClickListener;
import unnamed.WithdrawListResponseCallback;

public class MyWithdrawActivity extends AppCompatActivity {

    /**
     * Same tag value as MyWalletActivity, so log lines from the two screens share it.
     */
    public static String TAG = "MyWallet";
    public GridView gridView;
    public ArrayList<HashMap<String, String>> paymentItems;
    ImageView backButton;
    RetroApi retroApi;
    SharedPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdraw);

        gridView = (GridView) findViewById(R.id.gridview);
        retroApi = new RetroApi(this);
        preference = new SharedPreference(this);
        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new WithdrawCloseClickListener(this));

        // Loaded once per creation; returning to this screen does not refresh it.
        getAllPayment();
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    public void onFinish(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        StaticData.isAddShow = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
        StaticData.isAddShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StaticData.isAddShow = true;
    }

    public void getAllPayment() {

        // A fresh empty list precedes each request, and the loader is still open when this method
        // returns.
        paymentItems = new ArrayList<>();
        DialogLoder.showLoderDialog(this, false);
        retroApi.getAllPayment(new WithdrawListResponseCallback(this));


    }
}
