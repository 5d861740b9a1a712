/*
 * A Runnable that builds a zze from the stored context and settings and stores it on the settable
 * future as mEngineReference. It then registers an EngineReadyListener built on this task and
 * calls zzad with jsSource. A zzakm thrown during these steps goes to the future's zzb and is not
 * rethrown.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.js.JavascriptEngineFactory;
import com.google.android.gms.ads.internal.js.zza;
import com.google.android.gms.ads.internal.js.zze;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.zzaje;
import com.google.android.gms.internal.zzakm;
import com.google.android.gms.internal.zzcu;

public final class JsEngineInitTask implements Runnable {
    final JavascriptEngineFactory.JSEngineSettableFuture engineFuture;
    private Context context;
    private zzaje engineInfo;
    private zzcu adResponse;
    private zzv adManager;
    private String jsSource;

    public JsEngineInitTask(JavascriptEngineFactory factory, Context context_, zzaje engineInfo_,
                             zzcu adResponse_, zzv adManager_, JavascriptEngineFactory.JSEngineSettableFuture engineFuture_, String str) {
        context = context_;
        engineInfo = engineInfo_;
        adResponse = adResponse_;
        adManager = adManager_;
        engineFuture = engineFuture_;
        jsSource = str;
    }

    @Override
    public final void run() {
        try {
            zza engineReference = new zze(this.context, this.engineInfo, this.adResponse, this.adManager);
            // The future holds the reference before zza and zzad are called on it.
            engineFuture.mEngineReference = engineReference;
            engineReference.zza(new EngineReadyListener(this));
            engineReference.zzad(this.jsSource);
        } catch (zzakm e) {
            // Only zzakm is caught; any other exception leaves run.
            engineFuture.zzb(e);
        }
    }
}
