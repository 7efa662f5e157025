/*
 * Reads the host app's manifest meta-data as strings; a missing key gives null.
 */
package com.brireren.sdk.config;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brireren.sdk.XmSdk;

/**
 * Shared through one eagerly made instance that keeps no state; each call reads the package's
 * meta-data afresh.
 */
public class MetaManager {

    private static final MetaManager mInstance = new MetaManager();

    public static MetaManager instance() {
        return mInstance;
    }

    public String getValues(String key) {
        // Uses the activity XmSdk holds, so that activity must be set before the first call.
        Activity activity = XmSdk.getInstance().activity;
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Values of other types are turned into text: a boolean true gives "true", which is
            // what ProtocolManager compares.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found is treated like a missing key.
            return null;
        }
    }
}
