/*
 * Signs the user in with Google and passes the account to the app's own login request. onCreate
 * builds a GoogleApiClient that asks for the email. A tap on the login layout reaches signIn
 * through SignInClickListener and triggerSignIn. The chooser returns under request code 7 to
 * onActivityResult, which hands the result to handleSignInResult. On success the four user fields
 * are filled, and getLoginData sends them with the telephony device id through RetroApi.loginApi,
 * whose answer goes to LoginResponseCallback; those fields are the state the two steps share.
 */
package com.cyrilix.crypto;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.Common;
import com.cyrilix.crypto.util.DialogLoder;
import com.cyrilix.crypto.util.SharedPreference;

import unnamed.ContactUsClickListener;
import unnamed.SignInClickListener;
import unnamed.StatusResultCallback;
import unnamed.LoginResponseCallback;

public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    public static String TAG = "LoginActivity";
    RetroApi retroApi;
    public  SharedPreference preference;
    LinearLayout loginLayout;
    TextView contactUsView;

    private GoogleApiClient googleApiClient;

    // Gives SignInClickListener access to the private sign-in step.
    public static void triggerSignIn(LoginActivity activity) {
        activity.signIn();
    }

    //Login Google
    String userId = "", userName = "", userEmail = "", userPhotoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        retroApi = new RetroApi(this);
        preference = new SharedPreference(this);

        askForPermission();

        loginLayout = (LinearLayout) findViewById(R.id.llLogin);
        contactUsView = (TextView) findViewById(R.id.tvContactUs);

        contactUsView.setOnClickListener(new ContactUsClickListener(this));

        loginLayout.setOnClickListener(new SignInClickListener(this));

        // requestEmail makes the returned account carry an email address, which handleSignInResult
        // reads into userEmail.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // sends unresolved connection failures to onConnectionFailed below.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    protected void inItViews() {

    }

    //Signin Google
    private void signIn() {
        // Signing out first clears the cached Google account, so each tap starts from a fresh
        // account choice. Only a connected client can sign out; without Play services it never
        // connects, and signOut would throw.
        if (googleApiClient.isConnected()) {
            signOut();
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 7 must match the check in onActivityResult, or the result is never handled.
        startActivityForResult(signInIntent, 7);
    }
    private void signOut() {
        // The sign-out result is delivered later to StatusResultCallback; signIn does not wait for
        // it before starting the chooser.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new StatusResultCallback(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onFinish(View view){
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            Log.e("TAG", "RC_SIGN_IN:");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    private void handleSignInResult(GoogleSignInResult result) {
        Log.e(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            userId = acct.getId();
            userName = acct.getDisplayName();
            userEmail = acct.getEmail();
            // getPhotoUrl is null for accounts without a profile photo; the else branch also
            // clears a URL left from an earlier sign-in, so loginApi gets neither a stale nor a
            // null photo value.
            if (acct.getPhotoUrl() != null){
                userPhotoUrl = (acct.getPhotoUrl()).toString();
            } else {
                userPhotoUrl = "";
            }


            Log.e(TAG, "" + userId + "Name: " + userName + ", email: " + userEmail + ", Image: " + userPhotoUrl);
            getLoginData();
        } else {
            // A cancelled or failed sign-in ends here; nothing is sent, and the user must tap the
            // login layout again.
            Common.alertCommon(this, "Something problem login with google please login after some time or clear all old cache data and retry!");
        }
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

    /**
     * Failures reported under enableAutoManage are dropped here without any message to the user.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Builds the login request from the Google fields and the telephony device id.
     */
    public void getLoginData(){

        // The loader is closed in the else branch below; when the request is sent it stays open
        // after this method returns.
        DialogLoder.showLoderDialog(this, false);
        String deviceId = "";

        // Without READ_PHONE_STATE, deviceId stays empty and the login is not sent.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            // getDeviceId can return null, for example on a device without telephony; the check
            // below treats that like an empty id.
            deviceId = telephonyManager.getDeviceId();
        }
        // A null, empty or all-zero id shows the real-device alert instead of sending the login.
        if(deviceId != null && !deviceId.equalsIgnoreCase("") && !deviceId.equalsIgnoreCase("000000000000000")){
            retroApi.loginApi(userEmail, userName, deviceId,"", userId, userPhotoUrl, new LoginResponseCallback(this));
        } else {
            DialogLoder.dismisLoderDialog();
            Common.alertCommon(this, "Make sure you are using real device for this application.");
        }
    }
}
