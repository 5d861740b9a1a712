/*
 * Runnable that, when run, calls SplashActivity.runResolveCountry with the splash activity
 * captured at construction.
 */
package unnamed;

import com.cyrilix.crypto.SplashActivity;

public class SplashStartRunnable implements Runnable {
    final SplashActivity splashActivity;

    public SplashStartRunnable(SplashActivity splashActivity){

        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity.runResolveCountry(splashActivity);
    }
}
