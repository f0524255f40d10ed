/*
 * Answers whether the active network claims internet access. It picks the API by Android version,
 * because NetworkInfo is deprecated on newer releases. Only the default network is checked, so a
 * capable network that is not active does not count.
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    /**
     * True when the active network offers internet access (from Android 6 on, by its
     * capabilities; before, by its connected state).
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            if (network == null) {
                // No active network, as in airplane mode, means false.
                return false;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // NET_CAPABILITY_INTERNET means the network is meant to reach the internet, not that
            // this has been verified, so a captive portal can still pass.
            return capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
