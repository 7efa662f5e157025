/*
 * Stand-in for the platform's ad service, which can't be had here: a reward video rewards on the
 * main thread unless destroyed first, and fails for an application that init never started.
 */
package com.xiaomi.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class MiAdService {

    private static Application sApplication;

    public interface RewardListener {
        void onReward();

        void onFailed(String reason);
    }

    public static void init(Application application, String appId) {
        sApplication = application;
    }

    public static class RewardVideo implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Activity activity;
        private final RewardListener listener;

        public RewardVideo(Activity activity, RewardListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public void show() {
            handler.post(this);
        }

        public void destroy() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (activity.getApplication() == sApplication) {
                listener.onReward();
            } else {
                listener.onFailed("广告服务未初始化");
            }
        }
    }
}
