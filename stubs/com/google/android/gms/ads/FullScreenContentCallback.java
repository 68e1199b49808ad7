/*
 * Plain stand-in for the Google Mobile Ads SDK class FullScreenContentCallback (the SDK is an ad
 * service and is not rebuilt): the events of a full-screen ad, each doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
