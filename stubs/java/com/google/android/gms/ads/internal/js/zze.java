package com.google.android.gms.ads.internal.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.zzaje;
import com.google.android.gms.internal.zzakm;
import com.google.android.gms.internal.zzcu;

import org.json.JSONObject;

/**
 * Stand-in for the Google Mobile Ads internal zze: a JavaScript engine on a WebView. The source is
 * run in it, then the ready listener is told; a message calls the function of that name with the
 * params, an event calls the named function with the data. Built and used on the main thread.
 */
public final class zze implements zza {
    private final WebView webView;
    private zzb readyListener;

    @SuppressLint("SetJavaScriptEnabled")
    public zze(Context context, zzaje engineInfo, zzcu adResponse, zzv adManager) throws zzakm {
        try {
            webView = new WebView(context);
        } catch (RuntimeException e) {
            throw new zzakm(e);
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /** The engine the message and event runnables call into. */
    public static zza a(zze engine) {
        return engine;
    }

    @Override
    public void zza(zzb listener) {
        readyListener = listener;
    }

    @Override
    public void zzad(String source) {
        webView.evaluateJavascript(source, null);
        if (readyListener != null) {
            readyListener.zzeZ();
        }
    }

    @Override
    public void zza(String message, JSONObject params) {
        zzi(message, params.toString());
    }

    @Override
    public void zzi(String event, String data) {
        webView.evaluateJavascript(event + "(" + data + ");", null);
    }
}
