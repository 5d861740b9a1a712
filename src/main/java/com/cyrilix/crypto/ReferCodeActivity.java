/*
 * Collects an optional referral code and submits it. A tap on the llLogin layout goes to
 * ReferCodeClickListener and a tap on tvContactUs goes to ReferSkipClickListener; both are given
 * this activity. getReferCodeCall trims the entered text and sends it through
 * RetroApi.ReferCodeApi, whose answer goes to ReferCodeResponseCallback.
 */
package com.cyrilix.crypto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;

import unnamed.ReferCodeClickListener;
import unnamed.ReferSkipClickListener;
import unnamed.ReferCodeResponseCallback;

public class ReferCodeActivity extends AppCompatActivity {

    public static String TAG = "ReferCodeActivity";
    RetroApi retroApi;
    SharedPreference preference;
    LinearLayout loginLayout;
    TextView contactUsView;
    EditText referCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refercode);

        retroApi = new RetroApi(this);
        preference = new SharedPreference(this);

        loginLayout = (LinearLayout) findViewById(R.id.llLogin);
        contactUsView = (TextView) findViewById(R.id.tvContactUs);
        referCodeInput = (EditText) findViewById(R.id.edtRefferCode);

        loginLayout.setOnClickListener(new ReferCodeClickListener(this));
        contactUsView.setOnClickListener(new ReferSkipClickListener(this));

        // A non-empty code stored at install time is prefilled; an empty stored value leaves the
        // field as the layout declares it.
        if(!preference.getReferCodeInstall().equalsIgnoreCase("")){
            referCodeInput.setText(preference.getReferCodeInstall());
        }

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
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }

    public void getReferCodeCall(){
        // The loader stays open when this method returns; nothing here closes it.
        DialogLoder.showLoderDialog(this, false);
        // Only surrounding spaces are removed; an empty entry is still sent, since no check comes
        // before the request.
        String referCode = referCodeInput.getText().toString().trim();
        retroApi.ReferCodeApi(referCode, new ReferCodeResponseCallback(this));
    }

}
