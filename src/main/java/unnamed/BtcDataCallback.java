package unnamed;

import com.cyrilix.crypto.SplashActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash callback for the BTC rates. Their arrival starts the USD rates request through
 * UsdDataRunnable; a failure ends the splash without rates.
 */
public class BtcDataCallback implements Callback<ResponseBody> {
    final SplashActivity activity;

    public BtcDataCallback(SplashActivity activity){

        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        activity.runOnUiThread(new UsdDataRunnable(this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        SplashActivity.runSplashEnd(activity);
    }
}
