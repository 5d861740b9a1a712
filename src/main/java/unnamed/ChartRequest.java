/*
 * Volley string request for the BTC screen that runs the given URL through StaticData.route before
 * handing it to Volley.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.cyrilix.crypto.util.StaticData;
import com.cyrilix.crypto.BTCActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * StringRequest tied to the BTC screen that sends no form parameters.
 */
public class ChartRequest extends StringRequest {

    final BTCActivity activity;

    public ChartRequest(BTCActivity activity_,
                        int method,
                        String url,
                        Response.Listener listener,
                        Response.ErrorListener errorListener) {
        super(method, StaticData.route(url), listener, errorListener);
        activity = activity_;
    }

    @Override
    protected Map<String, String> getParams() {
        // A fresh empty map on every call, so a POST request carries no form fields.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
