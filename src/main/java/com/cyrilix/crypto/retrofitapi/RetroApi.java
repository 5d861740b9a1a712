/*
 * Wraps each backend POST endpoint in a static helper. Each helper fills a string map with the
 * request fields, creates the ApiInterface proxy from the shared Retrofit client, and enqueues the
 * call asynchronously with a ResponseBodyCallback built from the caller's ApiCallbacks. Every
 * helper sends the app code, and all helpers except loginApi also read the user ID from the static
 * SharedPreference. Only the constructor sets that field, so a RetroApi must be constructed before
 * those helpers run, and each new instance replaces the stored Activity and preferences for all
 * callers.
 */
package com.cyrilix.crypto.retrofitapi;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyrilix.crypto.util.SharedPreference;
import com.cyrilix.crypto.util.StaticData;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import unnamed.ResponseBodyCallback;

public class RetroApi {

    public static String TAG = RetroApi.class.getSimpleName();

    public static Activity mActivity;
    /**
     * Every helper except loginApi reads this field to fill user_id. It stays null until the
     * constructor runs, and until then those helpers throw NullPointerException.
     */
    public static SharedPreference mPref;
     /**
      * Read from StaticData when the class is initialized and sent as app_code in every request
      * body.
      */
     public static final String APP_CODE = StaticData.APP_CODE;

    public RetroApi(Activity activity) {
        mActivity = activity;
        mPref = new SharedPreference(activity);
    }



   /**
    * Login is the only request that needs no stored user ID: the identity fields come from the
    * arguments and go into the body under snake_case keys such as device_id and google_id.
    */
   public static void loginApi(String email, String name, String deviceid, String mobile, String google_id, String avatar, @Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("email", email);
        header.put("app_code", APP_CODE);
        header.put("name", name);
        header.put("device_id", deviceid);
        header.put("mobile", mobile);
        header.put("google_id", google_id);
        header.put("avatar", avatar);

       Call<ResponseBody> call = api_interface.ApiLogin(header);

        // enqueue returns at once and the result arrives later through ResponseBodyCallback;
        // callbacks is passed along even when it is null, as the parameter allows.
        call.enqueue(new ResponseBodyCallback(callbacks));
    }

    public static void ReferCodeApi(String referCode, @Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("refer_code", referCode);
        // user_id comes from the stored preferences, not from the caller.
        header.put("user_id", mPref.getUserID());

        Call<ResponseBody> call = api_interface.ApiReferCode(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }



    public static void GetBalanceApi(@Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("user_id", mPref.getUserID());

        Call<ResponseBody> call = api_interface.ApiBalance(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }


    public static void getOfferList(@Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("user_id", mPref.getUserID());

        Call<ResponseBody> call = api_interface.ApiOfferList(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }

    public static void getAllPayment(@Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("user_id", mPref.getUserID());

        Call<ResponseBody> call = api_interface.ApiPaymentList(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }


    /**
     * All withdrawal fields, including point, are sent as the caller's strings unchanged, and this
     * method does not check them.
     */
    public static void getWithdrawPayment(String type, String payment_id, String withdraw_id, String point, @Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("user_id", mPref.getUserID());
        header.put("point", point);
        header.put("type", type);
        header.put("payment_id", payment_id);
        header.put("withdraw_id", withdraw_id);

        Call<ResponseBody> call = api_interface.ApiWithdraw(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }


    /**
     * Sends offer_id and point together with the stored user_id.
     */
    public static void userVisitOffer(String offer_id,String point, @Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("user_id", mPref.getUserID());
        header.put("offer_id", offer_id);
        header.put("point", point);

        Call<ResponseBody> call = api_interface.ApiUserVisit(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }


    /**
     * Sends only app_code and user_id, like GetBalanceApi, getOfferList and getAllPayment; only
     * the endpoint differs.
     */
    public static void  GetAppMaster(@Nullable RetroApi.ApiCallbacks callbacks) {
        // Create an instance of the API interface.
        ApiInterface api_interface = StaticData.getClient().create(ApiInterface.class);

        // Create a HashMap
        HashMap<String, String> header = new HashMap<>();
        header.put("app_code", APP_CODE);
        header.put("user_id", mPref.getUserID());

        Call<ResponseBody> call = api_interface.ApiGetAppMaster(header);

        call.enqueue(new ResponseBodyCallback(callbacks));
    }


     /**
      * Declares only a success hook, which receives the response as a non-null string.
      */
     public interface ApiCallbacks {
        void onSuccess(@NonNull String response);

    }
}
