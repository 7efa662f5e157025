/*
 * Stand-in for the platform SDK, which can't be had here: sign-in gives this device's uid and a new
 * session, billing answers unpaid, exit answers that the player exits, role reports are kept.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiCommplatform {

    private static MiCommplatform sInstance = new MiCommplatform();

    private final String uid = UUID.randomUUID().toString();
    public final List<String> roleReports = new ArrayList<>();

    public interface LoginListener {
        void onLogin(String uid, String session);

        void onFailed(String msg);
    }

    public interface PayListener {
        void onPaid();

        void onFailed(String msg);
    }

    public interface ExitListener {
        void onExit();
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void login(Activity activity, LoginListener listener) {
        if (activity.isFinishing()) {
            listener.onFailed("登录界面无法显示");
            return;
        }
        listener.onLogin(uid, UUID.randomUUID().toString());
    }

    public void logout(Activity activity) {
    }

    public void reportRole(String type, String roleId, String roleName) {
        roleReports.add(type + ":" + roleId + ":" + roleName);
    }

    public void pay(Activity activity, String orderId, int amount, PayListener listener) {
        listener.onFailed("订单 " + orderId + " 未支付");
    }

    public void exit(Activity activity, ExitListener listener) {
        listener.onExit();
    }
}
