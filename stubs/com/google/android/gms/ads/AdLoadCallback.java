/*
 * Plain stand-in for the Google Mobile Ads SDK class AdLoadCallback (the SDK is an ad service and
 * is not rebuilt): the result of loading a full-screen ad, each method doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
