/*
 * Timer task that on each run, on the Timer's thread, calls MyService.onTimer with the service
 * given at construction.
 */
package unnamed;

import com.cyrilix.crypto.service.MyService;

import java.util.TimerTask;

public class ServiceTimerTask extends TimerTask {
    final MyService service;

    public ServiceTimerTask(MyService service) {
        this.service = service;
    }

    public void run() {
        MyService.onTimer(this.service);
    }
}
