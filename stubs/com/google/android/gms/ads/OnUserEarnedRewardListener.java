/*
 * Plain stand-in for the Google Mobile Ads SDK interface OnUserEarnedRewardListener (the SDK is an
 * ad service and is not rebuilt): told when the user earns the reward of a rewarded ad.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
