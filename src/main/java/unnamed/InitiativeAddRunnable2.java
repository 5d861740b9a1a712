package unnamed;

/**
 * Runs task.activity.initiativeAdd on the thread of the handler it was posted to.
 */
class InitiativeAddRunnable2 implements Runnable {
                final InitiativeTimerTask task;

                InitiativeAddRunnable2(InitiativeTimerTask task){

                    this.task = task;
                }

                @Override
                public void run() {
                    task.activity.initiativeAdd();
                }
            }
