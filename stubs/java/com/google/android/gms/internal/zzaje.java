package com.google.android.gms.internal;

/**
 * Stand-in for the Google Mobile Ads internal engine info zzaje, which JsEngineInitTask only
 * carries to the engine it builds.
 */
public final class zzaje {
}
