/*
 * Plain stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener (the SDK
 * is an ad service and is not rebuilt): told when MobileAds.initialize completes.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
