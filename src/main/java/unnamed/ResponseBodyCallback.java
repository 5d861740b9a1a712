package unnamed;

import com.cyrilix.crypto.retrofitapi.RetroApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the raw response body text of every RetroApi call to callbacks.onSuccess.
 */
public final class ResponseBodyCallback implements Callback<ResponseBody> {
    final RetroApi.ApiCallbacks callbacks;

    public ResponseBodyCallback(RetroApi.ApiCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // An error status has no body and, like a body that can't be read, reaches onSuccess
            // as the literal text "null".
            this.callbacks.onSuccess(response.isSuccessful() ? response.body().string() : "null");
        } catch (IOException e) {
            e.printStackTrace();
            this.callbacks.onSuccess("null");
        }
        call.clone();
    }

    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Failures reach onSuccess as the literal text "null".
        this.callbacks.onSuccess("null");
        call.clone();
    }
}
