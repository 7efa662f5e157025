/*
 * Loads a reward video from the ad service for the activity and plays it: the callback hears of the
 * reward, or of why it failed. onDestroy releases the video it holds.
 */
package com.brireren.sdk.other;

import android.app.Activity;

import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.utils.LogUtils;
import com.xiaomi.ad.MiAdService;

public class MiRewardAd {

    private static MiAdService.RewardVideo sRewardVideo;

    public static void loadAd(final Activity activity, final AdPalyCallback adPalyCallback) {
        LogUtils.i("mi loadAd..");
        sRewardVideo = new MiAdService.RewardVideo(activity, new MiAdService.RewardListener() {
            @Override
            public void onReward() {
                adPalyCallback.onSuccess();
            }

            @Override
            public void onFailed(String reason) {
                adPalyCallback.onError(reason);
            }
        });
        sRewardVideo.show();
    }

    public static void onDestroy() {
        if (sRewardVideo != null) {
            sRewardVideo.destroy();
            sRewardVideo = null;
        }
    }
}
