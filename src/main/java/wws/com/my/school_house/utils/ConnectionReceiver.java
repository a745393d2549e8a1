/*
 * Reports network availability in two ways. onReceive recomputes the state on each broadcast and
 * pushes it to the one static listener. isConnected() runs the same test on demand through the
 * application context.
 */
package wws.com.my.school_house.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import wws.com.my.school_house.app_files.MyApplication;

public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares one listener; callbacks arrive only after it is
     * assigned, and setting it back to null stops them.
     */
    public static ConnectionReceiverListener connectionReceiverListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as connected.
        isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();


        if(connectionReceiverListener != null) {
            connectionReceiverListener.onNetworkConnectionChanged(isConnected);
        }

    }

    public static boolean isConnected() {
        // Depends on MyApplication.getInstance() returning a non-null instance.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectionReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
