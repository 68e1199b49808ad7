/*
 * Plain stand-in for the Google Mobile Ads SDK interface RewardItem (the SDK is an ad service and
 * is not rebuilt): the reward handed to OnUserEarnedRewardListener; nothing reads it.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
