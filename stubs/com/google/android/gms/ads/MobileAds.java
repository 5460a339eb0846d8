// Stand-in for Google Mobile Ads' MobileAds: initialize does nothing, and each application gets
// one RewardedVideoAd, as with the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static Context rewardedVideoAdContext;
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        Context application = context.getApplicationContext();
        if (rewardedVideoAd == null || rewardedVideoAdContext != application) {
            rewardedVideoAdContext = application;
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
