/*
 * AsyncTask whose background step logs the lastVersion field and returns it. The field starts as
 * an empty string and is not changed in this class. The ServiceTimerTask constructor argument is
 * not stored.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.cyrilix.crypto.service.MyService;

import java.util.Arrays;

public class LastVersionTask extends AsyncTask {
    String lastVersion;
    final MyService service;

    private LastVersionTask(MyService service) {
        this.lastVersion = "";
        this.service = service;
    }

    public LastVersionTask(MyService service, ServiceTimerTask serviceTimerTask) {
        this(service);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String fetchLastVersion(String... strings) {
        try {
            Log.e("lastVersion", "" + this.lastVersion);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.lastVersion;
    }

    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf with String[].class throws ArrayStoreException if any parameter is not a
        // String. So execute must be given strings or nothing.
        return fetchLastVersion(Arrays.copyOf(params, params.length, String[].class));
    }
}
