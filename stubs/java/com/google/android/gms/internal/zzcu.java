package com.google.android.gms.internal;

/**
 * Stand-in for the Google Mobile Ads internal ad response zzcu, which JsEngineInitTask only
 * carries to the engine it builds.
 */
public final class zzcu {
}
