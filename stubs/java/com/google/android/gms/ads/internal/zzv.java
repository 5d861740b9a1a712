package com.google.android.gms.ads.internal;

/**
 * Stand-in for the Google Mobile Ads internal ad manager zzv, which JsEngineInitTask only carries
 * to the engine it builds.
 */
public final class zzv {
}
