/*
 * Opens the help item from the dashboard drawer and checks the web screen. It checks the screen's
 * title and the contact page URL built from the btg.server property. It also checks that the
 * screen's WebViewClient keeps a tapped link inside the same WebView.
 */
package com.cyrilix.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrilix.crypto.util.StaticData;
import com.price.btg.R;

import org.json.JSONObject;
import org.junit.Test;

public class WebTest extends AppTestBase {

    @Test
    public void helpShowsTheContactPageAndItsLinksOpenInTheSameWebView() throws Exception {
        JSONObject user = newUser("issue7-web");
        Activity web = WalletTest.fromDrawer(user.getString("user_id"), user.getString("membership_code"), "Help");

        assertEquals(WebActivity.class, web.getClass());
        assertEquals("BTG Price", ((TextView) web.findViewById(R.id.txt_head)).getText().toString());
        WebView view = web.findViewById(R.id.mWebView);
        assertEquals(System.getProperty("btg.server") + "/android/home/contact?id=BTG", shadowOf(view).getLastLoadedUrl());

        String link = StaticData.POLICY_URL;
        // Returning true means the client handled the link itself; the last loaded URL shows it
        // loaded the link in this view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }
}
