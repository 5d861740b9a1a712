/*
 * Keeps link navigation inside the web view: each requested URL is loaded into the same view, and
 * returning true marks it as handled here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrilix.crypto.WebActivity;

public class WebViewUrlClient extends WebViewClient {

    final WebActivity activity;
    public WebViewUrlClient (WebActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);

        return true;
    }
}
