/*
 * Callback that, when zzeZ fires, hands the holder's engineFuture its own mEngineReference through
 * zzg.
 */
package unnamed;

import com.google.android.gms.ads.internal.js.zzb;

final class EngineReadyListener implements zzb {
    private JsEngineInitTask holder;

    EngineReadyListener(JsEngineInitTask holder){
        this.holder = holder;
    }

    @Override
    public final void zzeZ() {
        holder.engineFuture.zzg(holder.engineFuture.mEngineReference);
    }
}
