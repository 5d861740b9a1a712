/*
 * Keeps one process-wide AppController that holds a Volley request queue built on first use, and
 * callers submit requests with or without a tag. The context from the first getInstance call is
 * stored statically and used to build the queue, so contexts passed to later calls are ignored.
 */
package com.cyrilix.crypto.controller;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyrilix.crypto.MyApplication;

public class AppController extends MyApplication {
    private static Context appContext;

    private static AppController instance;

    private RequestQueue requestQueue;

    // Not to be created without a context
    private AppController(){ }

    // Create the instance with a Context
    private AppController(Context context){
        appContext = context;
        // appContext must be assigned first because getRequestQueue reads it to build the queue.
        requestQueue = getRequestQueue();
    }

    /*
        Returns the single instance, creating it on first use
     */
    public static synchronized AppController getInstance(Context context){
        if(instance==null){
            instance=new AppController(context);
        }

        return instance;
    }


    public RequestQueue getRequestQueue(){
        if(requestQueue==null){
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(@NonNull Request<T> request){

        getRequestQueue().add(request);

    }

    // with tag
    public <T> void addToRequestQueueWithTag(@NonNull Request<T> request,String tag){
        // Setting the tag before adding the request lets the queue cancel it by tag later.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

}
