package com.google.android.gms.ads.internal.js;

/**
 * Stand-in for the Google Mobile Ads internal zzb: told (zzeZ) when a JavaScript engine has
 * loaded its source and is ready.
 */
public interface zzb {
    void zzeZ();
}
