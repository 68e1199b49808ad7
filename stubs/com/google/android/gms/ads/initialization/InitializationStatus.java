/*
 * Plain stand-in for the Google Mobile Ads SDK interface InitializationStatus (the SDK is an ad
 * service and is not rebuilt): the status handed to the initialization listener; nothing reads it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
