/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager's
 * active network info.
 */
package com.zenrito.pega37777.manager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

    Activity activity;

    public NetworkManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable. A network that is still
        // connecting also returns false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
