/*
 * Gets an order from the publisher, has the platform's billing pay it, and relays the outcome.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.http.RequestHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;

/**
 * Keeps no state; the closure carries the order id from the first stage to the second.
 */
public class PayImpl {

    private static final PayImpl mInstance = new PayImpl();

    public static PayImpl getInstance() {
        return mInstance;
    }

    public void pay(final Activity activity, final PayInfo payInfo, final PayCallBack payCallBack) {
        // A refused order request goes straight to onError, and billing is never started.
        RequestHelper.getOrder(activity, payInfo, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // A missing order_id gives an empty string, and billing is still started with it.
                final String orderId = data.optString("order_id");
                // The amount is passed as given, in fen, so 600 bills 6 yuan.
                MiCommplatform.getInstance().pay(activity, orderId, payInfo.getAmount(), new MiCommplatform.PayListener() {
                    @Override
                    public void onPaid() {
                        // Success reports the publisher's order id, since the platform's onPaid
                        // carries none.
                        payCallBack.onSuccess(orderId);
                    }

                    @Override
                    public void onFailed(String msg) {
                        payCallBack.onError(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                payCallBack.onError(msg);
            }
        });
    }
}
