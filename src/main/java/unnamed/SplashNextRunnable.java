/*
 * Runnable that, when run, calls SplashActivity.runSplashEnd with the splash activity captured at
 * construction.
 */
package unnamed;

import com.cyrilix.crypto.SplashActivity;

public class SplashNextRunnable implements Runnable {
    final SplashActivity splashActivity;

    public SplashNextRunnable(SplashActivity splashActivity){

        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {

        SplashActivity.runSplashEnd(splashActivity);
    }
}
