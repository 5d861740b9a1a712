/*
 * Runnable that, when run, ends the splash by calling SplashActivity.runSplashEnd with the
 * captured splash activity.
 */
package unnamed;

import com.cyrilix.crypto.SplashActivity;

public class SplashDelayedNextRunnable implements Runnable {
    final SplashActivity splashActivity;

    public SplashDelayedNextRunnable(SplashActivity splashActivity){

        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity.runSplashEnd(splashActivity);
    }
}
