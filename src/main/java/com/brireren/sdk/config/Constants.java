/*
 * Values the requests send: the app id is the meta-data xmAppId.
 */
package com.brireren.sdk.config;

public class Constants {

    public static String getAppId() {
        return MetaManager.instance().getValues("xmAppId");
    }
}
