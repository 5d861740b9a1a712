/*
 * Turns each broadcast it receives into a connection state: it asks ConnectivityManager for the
 * active network, rebroadcasts the state as an intent with action android.intent.action.INTERNET
 * and extra NetConnectivity set to "YES" or "NO", then tells the static listener. The listener
 * field is static, so one listener is shared by every receiver instance and the last assignment
 * wins.
 */
package com.cyrilix.crypto.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityReceiver extends BroadcastReceiver
{
    public static ConnectivityReceiverListener connectivityReceiverListener;
    Context context;

    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        Log.e("In NetworkChange","In NetworkChangeReceiver");
        this.context=context;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as disconnected, while a network still connecting already
        // counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        Log.e("In ConnectivityReceiver",""+isConnected);
        if (isConnected) {
            Log.e("Net","On");
            String internet ="YES";
            Intent intent = new Intent("android.intent.action.INTERNET");
            intent.putExtra("NetConnectivity",internet);
            context.sendBroadcast(intent);
        } else {
            Log.e("Net","Off");
            String internet ="NO";
            Intent intent = new Intent("android.intent.action.INTERNET");
            intent.putExtra("NetConnectivity",internet);
            context.sendBroadcast(intent);
        }

        // The listener is optional; without one only the broadcast goes out.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener
    {
        void onNetworkConnectionChanged(boolean isConnected);
    }

}
