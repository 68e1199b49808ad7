/*
 * Plain stand-in for the Google Mobile Ads SDK class AdListener (the SDK is an ad service and is
 * not rebuilt): the events of a banner or native ad, each doing nothing by default. The
 * stand-in never fires them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
