/*
 * Runnable that, when run, calls SplashActivity.runResolveCountry on the captured splash activity
 * to move the splash flow forward.
 */
package unnamed;

import com.cyrilix.crypto.SplashActivity;

public class SplashDelayedStartRunnable implements Runnable {
    final SplashActivity splashActivity;

    public SplashDelayedStartRunnable(SplashActivity splashActivity){

        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity.runResolveCountry(splashActivity);
    }
}
