package unnamed;

class UsdDataRunnable implements Runnable {
        final BtcDataCallback callback;

        UsdDataRunnable(BtcDataCallback callback){

            this.callback = callback;
        }

                @Override
                public void run() {

                    // Reaches the activity through the BtcDataCallback and runs getDataUSD
                    // there.
                    callback.activity.getDataUSD();

                }
            }
