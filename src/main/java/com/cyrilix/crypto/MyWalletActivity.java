/*
 * Shows the user's wallet balance and offers. Each onResume requests both again through RetroApi:
 * the balance is answered by WalletBalanceResponseCallback and the offers by
 * WalletOffersResponseCallback. Each callback is given this activity, whose gridView,
 * emptyDataLayout and walletItems are public. StaticData.isAddShow stays false while the screen is
 * shown and becomes true when it is destroyed.
 */
package com.cyrilix.crypto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.WalletCloseClickListener;
import unnamed.WalletOffersResponseCallback;
import unnamed.WalletBalanceResponseCallback;

public class MyWalletActivity extends AppCompatActivity {

    public static String TAG = "MyWallet";
    public  GridView gridView;
    public LinearLayout emptyDataLayout;
    public ArrayList<HashMap<String, String>> walletItems;
    ImageView backButton;
    RetroApi retroApi;
    SharedPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        gridView = (GridView) findViewById(R.id.gridview);
        retroApi = new RetroApi(this);
        preference = new SharedPreference(this);

        backButton = (ImageView)findViewById(R.id.ivBack);
        emptyDataLayout = (LinearLayout) findViewById(R.id.llEmptyData);

        backButton.setOnClickListener(new WalletCloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onFinish(View view){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        StaticData.isAddShow = false;
        // Runs on every resume, so coming back from MyWithdrawActivity reloads both lists.
        getMyWalletAddress();
        getAllOfferList();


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

        // The only place here that sets isAddShow back to true; resume and pause keep it false.
        StaticData.isAddShow = true;
    }

    public void getAllOfferList(){
        walletItems = new ArrayList<>();
        // Only the offers request opens the loader; the balance request below opens none.
        DialogLoder.showLoderDialog(this, false);
        retroApi.getOfferList(new WalletOffersResponseCallback(this));
    }


    public void getMyWalletAddress(){

        // Both getters replace walletItems with a new empty list before their request.
        walletItems = new ArrayList<>();
        retroApi.GetBalanceApi(new WalletBalanceResponseCallback(this));
    }

    public void onWithdraw(View view){
        Intent intent = new Intent(this,MyWithdrawActivity.class);
        // Opens the withdraw list on top of this screen with a fade transition.
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
