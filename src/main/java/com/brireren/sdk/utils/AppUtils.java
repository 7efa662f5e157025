/*
 * Reads the host app's own package information.
 */
package com.brireren.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.brireren.sdk.XmSdk;

public class AppUtils {

    /**
     * Reads versionName through the activity XmSdk holds; when the package lookup fails, it
     * returns an empty string rather than null.
     */
    public static String getVersionName() {
        Activity activity = XmSdk.getInstance().activity;
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
