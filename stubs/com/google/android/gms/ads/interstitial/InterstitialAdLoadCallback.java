/*
 * Plain stand-in for the Google Mobile Ads SDK class InterstitialAdLoadCallback (the SDK is an ad
 * service and is not rebuilt): the result of InterstitialAd.load.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
