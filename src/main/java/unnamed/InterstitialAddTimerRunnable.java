package unnamed;

/**
 * Runs task.activity.interstitialAdd on the thread of the handler it was posted to.
 */
class InterstitialAddTimerRunnable implements Runnable {
                final InterstitialAddTimerTask task;

                InterstitialAddTimerRunnable(InterstitialAddTimerTask task){

                    this.task = task;
                }

                @Override
                public void run() {
                    task.activity.interstitialAdd();
                }
            }
