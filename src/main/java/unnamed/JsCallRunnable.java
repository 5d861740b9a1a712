/*
 * Stores a bridge, an event name and event data, and on run passes the name and data to zzi on the
 * object that zze.a returns for the bridge.
 */
package unnamed;

import com.google.android.gms.ads.internal.js.zze;

public final class JsCallRunnable implements Runnable {
    private zze bridge;
    private String eventName;
    private String eventData;

    public JsCallRunnable(zze bridge, String eventName, String eventData) {
        this.bridge = bridge;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final void run() {
        zze.a(this.bridge).zzi(this.eventName, this.eventData);
    }
}
