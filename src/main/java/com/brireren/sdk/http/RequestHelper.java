/*
 * Builds form parameters for three platform endpoints, init, login and order creation, and posts
 * them through the XmRequest singleton, which hands the outcome to the given HttpCallback. Every
 * request carries PACKAGE_ID; login and getOrder also send the token held by InitImpl, so they
 * depend on init having stored it first. None of the methods returns a value.
 */
package com.brireren.sdk.http;

import android.app.Activity;
import android.text.TextUtils;

import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.callback.HttpCallback;
import com.brireren.sdk.config.Constants;
import com.brireren.sdk.config.MetaManager;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.utils.AppUtils;
import com.brireren.sdk.utils.DeviceUtils;
import com.brireren.sdk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
    /**
     * The meta-data xmBaseUrl, when the host app sets it, names another address.
     */
    private final static String BASE_URL = baseUrl("https://api.publisher.example");
    private final static String URL_PLATFORM = BASE_URL + "/publishv1/";
    private final static String URL_INIT = URL_PLATFORM + "init";
    private final static String URL_LOGIN = URL_PLATFORM + "login";
    private final static String URL_GET_ORDER = URL_PLATFORM + "payinit";

    /**
     * Evaluated once when the class loads, so later values from Constants.getAppId() are not
     * picked up.
     */
    private static String PACKAGE_ID = Constants.getAppId();

    private static String baseUrl(String defaultUrl) {
        String url = MetaManager.instance().getValues("xmBaseUrl");
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }

    /**
     * Read at each request instead of cached, so a request made after init sends whatever token
     * InitImpl holds at that moment.
     */
    private static String getToken() {
        return InitImpl.getInstance().getToken();
    }

    /**
     * 请求sdk初始化
     */
    public static void getInit(Activity context, HttpCallback httpCallback) {

        Map<String, Object> params = new HashMap<>();
        params.put("package_id", PACKAGE_ID);
        params.put("random_id", DeviceUtils.getRandomId());
        params.put("imei", DeviceUtils.getIMei());
        params.put("mac", DeviceUtils.getMac());
        // The sdk version is a fixed literal, while game_version comes from the host app's version
        // name.
        params.put("sdk_version", "1.1.0");
        params.put("game_version", AppUtils.getVersionName());
        params.put("brand", DeviceUtils.getBrand());
        params.put("model", DeviceUtils.getModel());
        params.put("os_version", DeviceUtils.getSystemVersion());

        XmRequest.getInstance().post(context, URL_INIT, params, httpCallback);
    }

    /**
     * 请求登录
     */
    public static void login(Activity context, String sdkSession, String sdkUid, HttpCallback httpCallback) {

        Map<String, Object> params = new HashMap<>();
        params.put("package_id", PACKAGE_ID);
        // Session and uid are forwarded exactly as received, alongside the token obtained at init.
        params.put("token", getToken());
        params.put("sdk_session", sdkSession);
        params.put("sdk_uid", sdkUid);

        XmRequest.getInstance().post(context, URL_LOGIN, params, httpCallback);
    }

    /**
     * 获取订单
     */
    public static void getOrder(Activity context, PayInfo payInfo, HttpCallback httpCallback) {

        // A null payInfo is reported only by toast; httpCallback is never called, so the caller
        // receives no result.
        if (payInfo == null) {
            ToastUtil.showShort("支付参数有误，请重试");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("package_id", PACKAGE_ID);
        params.put("token", getToken());
        params.put("money", payInfo.getAmount());
        // Role id and name are read through payInfo.getRoleInfo(), so the payInfo must carry a
        // RoleInfo.
        params.put("role_id", payInfo.getRoleInfo().getRoleId());
        params.put("role_name", payInfo.getRoleInfo().getRoleName());
        params.put("exinfo", payInfo.getExtraInfo());
        params.put("product_title", payInfo.getProductName());
        params.put("product_desc", payInfo.getProductDesc());
        params.put("product_id", payInfo.getProductId());

        XmRequest.getInstance().post(context, URL_GET_ORDER, params, httpCallback);
    }
}
