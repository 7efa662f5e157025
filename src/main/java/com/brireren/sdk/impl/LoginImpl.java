/*
 * Signs in on the platform, then has the publisher check the uid and session; its answer is the
 * logged-in user.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.http.RequestHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;

/**
 * Login runs in two stages: the platform's sign-in returns a uid and session, which
 * RequestHelper.login sends to the publisher. Only the publisher's answer is kept as user, and
 * hasLogin is true while it is set.
 */
public class LoginImpl {

    private static final LoginImpl mInstance = new LoginImpl();

    /**
     * Must be set before login or logout, since both call it without a null check.
     */
    private UserCallBack userCallBack;
    private JSONObject user;

    public static LoginImpl getInstance() {
        return mInstance;
    }

    public void setUserCallback(UserCallBack userCallBack) {
        this.userCallBack = userCallBack;
    }

    public boolean hasLogin() {
        return user != null;
    }

    public void login(final Activity activity) {
        MiCommplatform.getInstance().login(activity, new MiCommplatform.LoginListener() {
            @Override
            public void onLogin(String uid, String session) {
                // The arguments go session first, then uid.
                RequestHelper.login(activity, session, uid, new HttpCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Stored before the callback, so onLoginSuccess already sees hasLogin
                        // true.
                        user = data;
                        userCallBack.onLoginSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // A publisher rejection, such as a token it no longer accepts, is reported
                        // the same way as a platform failure.
                        userCallBack.onLoginFailed(msg);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                userCallBack.onLoginFailed(msg);
            }
        });
    }

    public void logout(Activity activity) {
        // Cleared first, so hasLogin is false by the time onLogout runs. Logout does not check
        // that anyone was logged in and reports onLogout regardless.
        user = null;
        MiCommplatform.getInstance().logout(activity);
        userCallBack.onLogout();
    }
}
