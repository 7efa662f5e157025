/*
 * Outcome of XmSdk.pay: success with the order id, else the reason.
 */
package com.brireren.sdk.callback;

public interface PayCallBack {

    void onSuccess(String orderId);

    void onError(String msg);
}
