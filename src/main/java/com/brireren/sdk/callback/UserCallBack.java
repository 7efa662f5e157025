/*
 * Login and logout; success carries the publisher's user.
 */
package com.brireren.sdk.callback;

import org.json.JSONObject;

public interface UserCallBack {

    void onLoginSuccess(JSONObject user);

    void onLoginFailed(String msg);

    void onLogout();
}
