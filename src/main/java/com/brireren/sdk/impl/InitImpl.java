/*
 * Posts the init request and keeps the token, channel and ad flag that the publisher answers.
 */
package com.brireren.sdk.impl;

import android.app.Activity;

import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.http.RequestHelper;

import org.json.JSONObject;

/**
 * State shared by one instance: the fields change only in the success callback below and are read
 * through the getters.
 */
public class InitImpl {

    private static final InitImpl mInstance = new InitImpl();

    /**
     * Becomes true on the first successful init. Nothing here resets it, and a later failure
     * leaves it and the other fields as they were.
     */
    private boolean hasInit;
    private boolean hasAd;
    private String token;
    private String channel;

    public static InitImpl getInstance() {
        return mInstance;
    }

    public void init(Activity activity, final InitCallback initCallback) {
        RequestHelper.getInit(activity, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                token = data.optString("token");
                channel = data.optString("channel");
                // Missing keys give an empty token or channel and a false ad flag rather than an
                // error.
                hasAd = data.optBoolean("ad");
                // Set before the callback runs, so code in onSuccess already sees hasInit true.
                hasInit = true;
                initCallback.onSuccess();
            }

            @Override
            public void onError(String msg) {
                // A failure changes no state, so an earlier success stays in force.
                initCallback.onError(msg);
            }
        });
    }

    public boolean hasInit() {
        return hasInit;
    }

    public boolean hasAd() {
        return hasAd;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }
}
