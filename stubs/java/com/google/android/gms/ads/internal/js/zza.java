package com.google.android.gms.ads.internal.js;

import org.json.JSONObject;

/**
 * Stand-in for the Google Mobile Ads internal zza: a JavaScript engine that takes a ready
 * listener (zza), loads a source (zzad), and takes messages (zza) and events (zzi).
 */
public interface zza {
    void zza(zzb readyListener);

    void zzad(String source);

    void zza(String message, JSONObject params);

    void zzi(String event, String data);
}
