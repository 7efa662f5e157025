/*
 * Result of XmSdk.init.
 */
package com.brireren.sdk.callback;

public interface InitCallback {

    void onSuccess();

    void onError(String msg);
}
