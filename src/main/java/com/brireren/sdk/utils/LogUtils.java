/*
 * Writes the SDK's log lines under one tag.
 */
package com.brireren.sdk.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "XmSdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
