/*
 * Holds a message and its JSON parameters until it is run; run passes both unchanged to zza on the
 * object that zze.a returns for the owner.
 */
package unnamed;

import com.google.android.gms.ads.internal.js.zze;

import org.json.JSONObject;

public final class JsMessageTask implements Runnable {
    private String message;
    private JSONObject params;
    private zze owner;

    public JsMessageTask(zze owner, String message, JSONObject params) {
        this.owner = owner;
        this.message = message;
        this.params = params;
    }

    @Override
    public final void run() {
        zze.a(this.owner).zza(this.message, this.params);
    }
}
