package unnamed;

import com.cyrilix.crypto.SplashActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash callback for the USD rates: the body text goes to the splash's routeAfterRates. A failure,
 * an error status or a body that can't be read ends the splash without rates.
 */
public class UsdDataCallback implements Callback<ResponseBody> {
    final SplashActivity activity;

    public UsdDataCallback(SplashActivity activity){

        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // An error status has no body and ends the splash as a failure does.
            if (!response.isSuccessful()) {
                SplashActivity.runSplashEnd(activity);
                return;
            }
            SplashActivity.runRouteAfterRates(activity, response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
            SplashActivity.runSplashEnd(activity);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        SplashActivity.runSplashEnd(activity);
    }
}
