/*
 * XmRequest answer: data for code 0, else the reason.
 */
package com.brireren.sdk.callback;

import org.json.JSONObject;

public interface HttpCallback {

    void onSuccess(JSONObject data);

    void onError(String msg);
}
