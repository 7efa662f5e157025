/*
 * Singleton facade that a game calls for lifecycle hooks, init, ads, login, logout, role
 * reporting, payment and exit. Each public entry checks its arguments and reports bad input by
 * toast or through the callback's onError, then hands off to the matching Impl singleton, mostly
 * posted to the UI thread with runOnUiThread. Calls depend on order: hasAd and login refuse to
 * proceed before init completes, and pay refuses before login succeeds. On first launch a protocol
 * dialog may gate init on the user's consent.
 */
package com.brireren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.config.ProtocolManager;
import com.brireren.sdk.impl.ExitImpl;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.impl.LoginImpl;
import com.brireren.sdk.impl.PayImpl;
import com.brireren.sdk.impl.RoleImpl;
import com.brireren.sdk.other.MiAdHelper;
import com.brireren.sdk.other.MiRewardAd;
import com.brireren.sdk.ui.ProtocolDialog;
import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.PermissionHelper;
import com.brireren.sdk.utils.SpUtil;
import com.brireren.sdk.utils.ToastUtil;

public class XmSdk {

    /**
     * Set only by onCreate; the entry points below use their own activity argument instead of this
     * field.
     */
    public Activity activity;

    private XmSdk() {

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches XmHolder, and class
     * initialization makes that thread-safe without locking.
     */
    private static class XmHolder {
        private static XmSdk mInstance = new XmSdk();
    }

    public static XmSdk getInstance() {
        return XmHolder.mInstance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        LogUtils.i("onCreate");
        MiAdHelper.init(activity.getApplication());
    }

    public void onStart(Activity activity) {
        LogUtils.i("onStart");
    }

    public void onRestart(Activity activity) {
        LogUtils.i("onRestart");
    }

    public void onResume(Activity activity) {
        LogUtils.i("onResume");
    }

    public void onPause(Activity activity) {
        LogUtils.i("onPause");
    }

    public void onStop(Activity activity) {
        LogUtils.i("onStop");
    }

    public void onDestroy(Activity activity) {
        LogUtils.i("onDestroy");
        // Releases reward ad state held by MiRewardAd.
        MiRewardAd.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult");
    }

    public void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        LogUtils.i("onSaveInstanceState");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.i("onRestoreInstanceState");
    }


    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("onConfigurationChanged");
    }

    public void onBackPressed() {
        LogUtils.i("onBackPressed");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult");
        PermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 初始化
     */
    public void init(Activity activity, InitCallback initCallback) {

        // With no callback there is no way to report the error, so this case alone falls back to a
        // toast.
        if (initCallback == null) {
            ToastUtil.showShort("初始化监听回调为空，请检查后重试！");
            return;
        }
        if (activity == null) {
            initCallback.onError("初始化 activity 为空，请重新初始化");
            return;
        }

        // FIRST_OPEN reads as true when nothing is stored, so the dialog shows on a first run only
        // if ProtocolManager also enables it; after consent it is stored as false and later calls
        // go straight to init.
        boolean first = (boolean) SpUtil.get("FIRST_OPEN", true);
        if (first && ProtocolManager.instance().pvIsShow()) {
            ProtocolDialog protocolDialog = new ProtocolDialog(activity);
            protocolDialog.setProtocolOnClickListener(new InitCallback() {
                @Override
                public void onSuccess() {

                    SpUtil.put("FIRST_OPEN", false);
                    // Consent is saved and passed to MiCommplatform before init is posted, so init
                    // never runs ahead of the user's agreement.
                    MiCommplatform.getInstance().onUserAgreed(activity);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InitImpl.getInstance().init(activity, initCallback);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // Declining ends the whole process; init is never called and initCallback
                    // receives no result.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            protocolDialog.show();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InitImpl.getInstance().init(activity, initCallback);
                }
            });
        }
    }

    /**
     * 获取渠道
     */
    public String getChannel() {
        return InitImpl.getInstance().getChannel();
    }

    /**
     * 是否有广告
     */
    public boolean hasAd() {
        // Answers false with a toast before init completes, rather than asking InitImpl for an ad
        // flag.
        if (!InitImpl.getInstance().hasInit()) {
            ToastUtil.showShort("请先初始化后再获取！");
            return false;
        }
        return InitImpl.getInstance().hasAd();
    }

    /**
     * 播放激励广告
     */
    public void showAd(Activity activity, final AdPalyCallback adPalyCallback) {
        if (activity == null) {
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }

        if (adPalyCallback == null) {
            ToastUtil.showShort("监听回调为空，请检查后重试");
            return;
        }

        // Unlike hasAd, this skips the init check; when no ad is available it only logs, and
        // adPalyCallback is never called.
        if (!InitImpl.getInstance().hasAd()) {
            LogUtils.e("没有广告");
            return;
        }

        LogUtils.i("显示广告");
        // Any earlier ad state is cleared before loading, so each call starts a fresh load.
        MiRewardAd.onDestroy();
        MiRewardAd.loadAd(activity, adPalyCallback);

    }

    /**
     * 设置登录回调
     */
    public void setLoginCallBack(UserCallBack userCallBack) {
        if (userCallBack == null) {
            ToastUtil.showShort("用户登录监听回调为空，请检查后重试");
            return;
        }
        // A null callback is rejected with a toast and any callback stored earlier stays in place.
        LoginImpl.getInstance().setUserCallback(userCallBack);
    }

    /**
     * 登录
     */
    public void login(final Activity activity) {
        if (activity == null) {
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }

        if (!InitImpl.getInstance().hasInit()) {
            ToastUtil.showShort("未初始化不能登录，请先初始化");
            return;
        }
        // Unlike logout, pay and exit, login runs on the caller's thread rather than being posted
        // to the UI thread.
        LoginImpl.getInstance().login(activity);
    }

    /**
     * 登出
     */
    public void logout(Activity activity) {
        if (activity == null) {
            ToastUtil.showShort("登出 activity 为空，请检查后重试");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginImpl.getInstance().logout(activity);
            }
        });

    }

    /**
     * 上传角色信息
     */
    public void setRoleInfo(String type, RoleInfo roleInfo) {
        // Only createRole, enterServer and levelUp pass; a null or empty type is caught by
        // TextUtils.isEmpty first, so equals is never called on null.
        boolean typeError = TextUtils.isEmpty(type) ||
                (!type.equals("createRole") && !type.equals("enterServer") && !type.equals("levelUp"));
        if (typeError) {
            ToastUtil.showShort("上传角色信息类型有误，请检查后重试");
            return;
        }

        if (roleInfo == null) {
            ToastUtil.showShort("上传角色信息为空，请检查后重试");
            return;
        }
        RoleImpl.getInstance().setRoleInfo(type, roleInfo);
    }

    /**
     * 支付
     */
    public void pay(final Activity activity, final PayInfo payInfo, PayCallBack payCallBack) {

        if (payCallBack == null) {
            ToastUtil.showShort("支付回调为空，请检查后重试");
            return;
        }

        if (activity == null) {
            payCallBack.onError("支付 activity 为空，请检查后重试");
            return;
        }

        if (payInfo == null) {
            payCallBack.onError("支付参数为空，请检查后重试");
            return;
        }

        // Checks run in the order callback, activity, payInfo, login, so only the first failing
        // one is reported; a missing callback can only be toasted.
        if (!LoginImpl.getInstance().hasLogin()) {
            payCallBack.onError("未登录不能支付，请先登录");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayImpl.getInstance().pay(activity, payInfo, payCallBack);
            }
        });

    }

    /**
     * 游戏退出
     */
    public void exit(final Activity activity, final ExitCallBack exitCallBack) {
        if (exitCallBack == null) {
            ToastUtil.showShort("退出游戏回调为空，请检查后重试");
            return;
        }
        if (activity == null) {
            ToastUtil.showShort("退出游戏 activity 为空，请检查后重试");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExitImpl.getInstance().exit(activity, exitCallBack);
            }
        });
    }

}
