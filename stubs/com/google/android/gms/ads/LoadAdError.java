/*
 * Plain stand-in for the Google Mobile Ads SDK class LoadAdError (the SDK is an ad service and
 * is not rebuilt): the error of a failed load. The stand-in's loads never fail.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
