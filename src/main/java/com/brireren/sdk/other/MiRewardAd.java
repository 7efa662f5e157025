/*
 * Logs a message each time loadAd is called, without using its activity or callback arguments.
 */
package com.brireren.sdk.other;

import android.app.Activity;

import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.utils.LogUtils;

public class MiRewardAd {

    public static void loadAd(final Activity activity, final AdPalyCallback adPalyCallback) {
        LogUtils.i("mi loadAd..");


    }

    public static void onDestroy() {

    }
}
