// Stand-in for Google Mobile Ads' RewardedVideoAd. There is no ad network here, so loadAd always
// fails with "no fill" and no ad is ever loaded by itself. Watching a video is how a user pays for
// a locked tile, so, as with a billing stand-in, only a test's own call to deliverAd hands it an
// ad; show() then plays it to the listener as a watched video does.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    /** The real SDK's error code for a request that no ad fills. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;
    private RewardItem loadedReward;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (loadedReward == null && listener != null) {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** For tests only: hands over a loaded ad that grants the given reward when watched. */
    public void deliverAd(RewardItem reward) {
        loadedReward = reward;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loadedReward != null;
    }

    public void show() {
        RewardItem reward = loadedReward;
        if (reward == null || listener == null) {
            return;
        }
        loadedReward = null;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(reward);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    /**
     * resume, pause and destroy are empty here, while the real ad ties them to the activity's
     * lifecycle.
     */
    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
