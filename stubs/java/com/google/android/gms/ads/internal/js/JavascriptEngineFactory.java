package com.google.android.gms.ads.internal.js;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Google Mobile Ads' internal JavascriptEngineFactory; JsEngineInitTask takes one and
 * publishes the engine it builds on a JSEngineSettableFuture.
 */
public final class JavascriptEngineFactory {

    /**
     * The future an engine is delivered on: mEngineReference holds it while it gets ready, zzg
     * completes the future with it, zzb fails the future.
     */
    public static final class JSEngineSettableFuture extends CompletableFuture<zza> {
        public zza mEngineReference;

        public void zzg(zza engine) {
            complete(engine);
        }

        public void zzb(Throwable failure) {
            completeExceptionally(failure);
        }
    }
}
