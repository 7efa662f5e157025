/*
 * Says whether the first-run protocol dialog is on: meta-data xmProtocolShow set to true.
 */
package com.brireren.sdk.config;

public class ProtocolManager {

    private static final ProtocolManager mInstance = new ProtocolManager();

    public static ProtocolManager instance() {
        return mInstance;
    }

    public boolean pvIsShow() {
        return "true".equals(MetaManager.instance().getValues("xmProtocolShow"));
    }
}
