/*
 * Reports the role to the platform under its type (createRole, enterServer or levelUp).
 */
package com.brireren.sdk.impl;

import com.brireren.sdk.bean.RoleInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class RoleImpl {

    private static final RoleImpl mInstance = new RoleImpl();

    public static RoleImpl getInstance() {
        return mInstance;
    }

    public void setRoleInfo(String type, RoleInfo roleInfo) {
        MiCommplatform.getInstance().reportRole(type, roleInfo.getRoleId(), roleInfo.getRoleName());
    }
}
