/*
 * Reward video: success when it rewards, else why it failed.
 */
package com.brireren.sdk.callback;

public interface AdPalyCallback {

    void onSuccess();

    void onError(String msg);
}
