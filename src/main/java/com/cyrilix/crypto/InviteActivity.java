/*
 * Invite screen that shows the user's code in upper case and the number of coins paid for each
 * invite, both read from SharedPreference. The share layout and the code view each get a listener
 * object holding this activity. onResume and onPause report the screen's visibility to
 * MyApplication.
 */
package com.cyrilix.crypto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.price.btg.R;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.SharedPreference;

import unnamed.InviteShareClickListener;
import unnamed.InviteCopyClickListener;

public class InviteActivity extends AppCompatActivity {

    LinearLayout shareLayout;
    public SharedPreference preference;
    TextView userCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        preference = new SharedPreference(InviteActivity.this);

        shareLayout = (LinearLayout) findViewById(R.id.llShare);
        userCodeView = (TextView) findViewById(R.id.tvUserCode);

        shareLayout.setOnClickListener(new InviteShareClickListener(InviteActivity.this));
        // The stored code is shown in upper case, whatever case it is stored in.
        userCodeView.setText(preference.getUserCode().toUpperCase());

        AdView adView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(InviteActivity.this, adView);

        TextView text = (TextView) findViewById(R.id.tvCoinLive);
        // The coin value is placed into fixed text; for example, a value of 50 gives "+50 Coins
        // per invite".
        text.setText("+"+preference.getReferCoin()+" Coins per invite");
        userCodeView.setOnClickListener(new InviteCopyClickListener(InviteActivity.this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Takes a View so a view in the layout can call it as a click handler; it just closes the
     * screen.
     */
    public void onFinish(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause, so MyApplication sees each resume matched by a
        // pause.
        MyApplication.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }
}
