/*
 * Shows short toasts over the activity that XmSdk.onCreate kept.
 */
package com.brireren.sdk.utils;

import android.widget.Toast;

import com.brireren.sdk.XmSdk;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(XmSdk.getInstance().activity, msg, Toast.LENGTH_SHORT).show();
    }
}
