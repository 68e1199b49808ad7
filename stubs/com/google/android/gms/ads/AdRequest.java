/*
 * Plain stand-in for the Google Mobile Ads SDK class AdRequest (the SDK is an ad service and is
 * not rebuilt): an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
