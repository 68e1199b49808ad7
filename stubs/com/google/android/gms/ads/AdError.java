/*
 * Plain stand-in for the Google Mobile Ads SDK class AdError (the SDK is an ad service and is
 * not rebuilt): an error with a message. The stand-in's loads and shows never fail.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
