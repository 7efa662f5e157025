/*
 * Reads the miAppId value from MetaManager at startup; when it is missing or empty, init logs a
 * failure message and returns early, otherwise it starts the ad service with it.
 */
package com.brireren.sdk.other;

import android.app.Application;
import android.text.TextUtils;

import com.brireren.sdk.config.MetaManager;
import com.brireren.sdk.utils.LogUtils;
import com.xiaomi.ad.MiAdService;

public class MiAdHelper {

    public static void init(Application application) {
        String appId = MetaManager.instance().getValues("miAppId");
        if (TextUtils.isEmpty(appId)) {
            LogUtils.i("小米广告初始化失败: appId 为空");
            return;
        }
        MiAdService.init(application, appId);

    }

}
