package unnamed;

class UsdDataRunnable implements Runnable {
        final BtcDataCallback task;

        UsdDataRunnable(BtcDataCallback task){

            this.task = task;
        }

                @Override
                public void run() {

                    // Reaches the activity through the BtcDataCallback task and runs getDataUSD
                    // there.
                    task.activity.getDataUSD();

                }
            }
