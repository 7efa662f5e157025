/*
 * Device parameters that the init request sends; getRandomId is made once and kept in SpUtil.
 */
package com.brireren.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brireren.sdk.XmSdk;

import java.util.UUID;

public class DeviceUtils {

    /**
     * The first call makes a random UUID and stores it under RANDOM_ID. Later calls return the
     * stored one as long as the preferences survive, and a stored empty string counts as none.
     */
    public static String getRandomId() {
        // The empty default makes SpUtil read a String.
        String randomId = (String) SpUtil.get("RANDOM_ID", "");
        if (randomId.isEmpty()) {
            randomId = UUID.randomUUID().toString();
            SpUtil.put("RANDOM_ID", randomId);
        }
        return randomId;
    }

    public static String getIMei() {
        try {
            TelephonyManager manager = (TelephonyManager) XmSdk.getInstance().activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id needs the phone-state permission; without it, the
            // SecurityException gives an empty string.
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMac() {
        WifiManager manager = (WifiManager) XmSdk.getInstance().activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Needs the Wi-Fi state permission, and recent Android versions return a fixed placeholder
        // here instead of the real address.
        return manager.getConnectionInfo().getMacAddress();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
