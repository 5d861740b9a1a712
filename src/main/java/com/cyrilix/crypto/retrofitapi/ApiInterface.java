/*
 * Declares the Retrofit endpoints the app calls: five GET requests to public market-data services
 * and eight POST requests to the app's backend. Every call returns the raw ResponseBody for the
 * caller to parse. Each path is an absolute URL, so Retrofit uses it as is instead of resolving it
 * against the client's base URL.
 */
package com.cyrilix.crypto.retrofitapi;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * This call and the next use the same ticker path and differ only in the coin slug at its end.
     */
    @GET("https://api.coinmarketcap.com/v1/ticker/Bitcoin/")
    Call<ResponseBody> CoinMarketBTC();

    @GET("https://api.coinmarketcap.com/v1/ticker/bitcoin-gold/")
    Call<ResponseBody> CoinMarketData();


    @GET("http://www.coincap.io/history/")
    Call<ResponseBody> GetDataCHART();


    @GET("https://api.coinbase.com/v2/exchange-rates?currency=BTC")
    Call<ResponseBody> GetDataBTC();


    @GET("https://api.coinbase.com/v2/exchange-rates?currency=USD")
    Call<ResponseBody> GetDataUSD();



    /**
     * Every POST sends the map built in RetroApi as the request body, not as HTTP headers.
     */
    @POST("https://backend.example/android/api/appcode/app/login")
    Call<ResponseBody> ApiLogin(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/referCode")
    Call<ResponseBody> ApiReferCode(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/balance")
    Call<ResponseBody> ApiBalance(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/offerList")
    Call<ResponseBody> ApiOfferList(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/allPayment")
    Call<ResponseBody> ApiPaymentList(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/withdraw")
    Call<ResponseBody> ApiWithdraw(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/userVisitOffer")
    Call<ResponseBody> ApiUserVisit(@Body HashMap mVerifyPayload);

    @POST("https://backend.example/android/api/appcode/app/appMaster")
    Call<ResponseBody> ApiGetAppMaster(@Body HashMap mVerifyPayload);
}
