/*
 * Asks the platform whether the player leaves, and tells the game when the player exits.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.callback.ExitCallBack;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class ExitImpl {

    private static final ExitImpl mInstance = new ExitImpl();

    public static ExitImpl getInstance() {
        return mInstance;
    }

    public void exit(Activity activity, final ExitCallBack exitCallBack) {
        MiCommplatform.getInstance().exit(activity, new MiCommplatform.ExitListener() {
            @Override
            public void onExit() {
                exitCallBack.onExit();
            }
        });
    }
}
