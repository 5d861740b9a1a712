/*
 * A Volley string request that passes its URL through StaticData.route before handing it to
 * Volley, along with the method and both listeners unchanged. It also keeps a DashBoardActivity
 * reference.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.cyrilix.crypto.util.StaticData;
import com.cyrilix.crypto.DashBoardActivity;

import java.util.HashMap;
import java.util.Map;

public class DashBoardStringRequest extends StringRequest {

    final DashBoardActivity dashboard;

    public DashBoardStringRequest(DashBoardActivity dashboard_,
                                  int method,
                                  String url,
                                  Response.Listener listener,
                                  Response.ErrorListener errorListener) {
        super(method, StaticData.route(url), listener, errorListener);
        dashboard = dashboard_;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new empty map is returned on each call, so a POST or PUT made with this class sends no
        // form parameters.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
