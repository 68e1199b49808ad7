/*
 * Plain stand-in for the Google Mobile Ads SDK class RewardedAd (the SDK is an ad service and is
 * not rebuilt): a load answers at once on the main thread with an ad that has no content; show
 * reports shown, the earned reward, then dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        fullScreenContentCallback.onAdShowedFullScreenContent();
        onUserEarnedRewardListener.onUserEarnedReward(new RewardItem() {
        });
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
