/*
 * Answers synchronously whether the device has a usable active network, using ConnectivityManager.
 * It is a one-off query that registers no callback, so a network lost right afterwards can still
 * have reported true.
 */
package com.prinetix.controller.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks for a network before an API call is made.
 */
public class InternetConnectionCheck {

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of causing a failure.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
