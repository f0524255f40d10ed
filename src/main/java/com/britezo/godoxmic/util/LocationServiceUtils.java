/*
 * Reads the system location switch. From Android 9 a single call returns the master setting.
 * Earlier versions have no such call, so the setting counts as on when either the GPS or the
 * network provider is enabled.
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

public class LocationServiceUtils {

    /**
     * True when the location service is switched on (Bluetooth scans need it on many devices).
     */
    public static boolean isOpenLocService(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing service is treated as location being off.
        if (locationManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
