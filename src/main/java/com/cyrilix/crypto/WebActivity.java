/*
 * Displays a web page whose header title and address come from the "title" and "url" intent
 * extras. The address is passed through StaticData.route before loading. The WebView has
 * JavaScript enabled, may open windows without a user gesture, and uses WebViewUrlClient, which
 * gets this activity. A banner ad is shown through AdFullScreen, and resume and pause are reported
 * to MyApplication.
 */
package com.cyrilix.crypto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.price.btg.R;
import com.cyrilix.crypto.util.AdFullScreen;
import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;

import unnamed.WebViewUrlClient;

public class WebActivity extends AppCompatActivity {
    SharedPreference preferences;
    WebView webView;
    String title = "", url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        preferences = new SharedPreference(this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdFullScreen.displayAdMod(WebActivity.this, mAdView);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so title and url lose their "" defaults
        // in that case.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        webView = (WebView) findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before showPage so the first load already goes through it.
        webView.setWebViewClient(new WebViewUrlClient(WebActivity.this));
        showPage();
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
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }


    /**
     * Must run after the WebView is configured. It sets the header text and loads the routed
     * address, then gives focus to the WebView so it receives key input.
     */
    private void showPage() {
        ((TextView) findViewById(R.id.txt_head)).setText(title);
        webView.loadUrl(StaticData.route(url));
        webView.requestFocus();
    }
}
