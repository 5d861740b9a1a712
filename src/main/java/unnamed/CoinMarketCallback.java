package unnamed;

import com.cyrilix.crypto.BTCActivity;
import com.cyrilix.crypto.DashBoardActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the ticker request: hands the body text to the screen that asked for it
 * (the dashboard or the BTC screen), which parses it in onSetUICoinDeatails.
 */
public class CoinMarketCallback implements Callback<ResponseBody> {
    final DashBoardActivity dashboard;
    final BTCActivity activity;

    public CoinMarketCallback(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
        activity = null;
    }

    public CoinMarketCallback(BTCActivity activity_) {
        dashboard = null;
        activity = activity_;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // An error status has no body, so its error body is handed on and fails the parse.
            String res = (response.isSuccessful() ? response.body() : response.errorBody()).string();
            if (dashboard != null) {
                dashboard.onSetUICoinDeatails(res);
            } else {
                activity.onSetUICoinDeatails(res);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        call.cancel();
    }
}
