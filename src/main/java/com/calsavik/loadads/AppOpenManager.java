/*
 * Keeps one cached app-open ad for the whole process and shows it when the app comes back to the
 * foreground. init stores the keys and subscribes the singleton to activity callbacks and to
 * process-level ON_START. The activity callbacks track the foreground activity and request a new
 * ad on each pause. ON_START posts a show attempt, which needs a cached ad younger than four
 * hours, no ad already showing and IS_SPLASH false. The show callbacks drop the used ad so a later
 * pause loads a fresh one, and init must run before fetchAd because loading uses the stored
 * Application.
 */
package com.calsavik.loadads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calsavik.adsutils.AdsUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenManager";
    public String AD_UNIT_ID = "";
    public String AD_UNIT_ID_ADX = "";

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static volatile AppOpenManager INSTANCE;

    private AppOpenAd appOpenAd = null;
    private Application myApplication = null;

    /**
     * Wall-clock milliseconds of the last successful load, and 0 until an ad loads.
     */
    private long loadTime = 0L;

    /**
     * When true, showAdIfAvailable shows nothing; no method in this class assigns it.
     */
    public static boolean IS_SPLASH;

    private Activity currentActivity;
    public static boolean isShowingAd = false;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private AppOpenManager() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AppOpenManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppOpenManager();
        }
        return INSTANCE;
    }

    public void init(Application mMyApplication, String adKey, String adKeyADX) {
        myApplication = mMyApplication;
        AD_UNIT_ID = adKey;
        AD_UNIT_ID_ADX = adKeyADX;

        myApplication.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (AdsUtils.SHOW_OPEN_ADS) {
            // Posting to the calling thread's looper runs the check after the current lifecycle
            // dispatch returns; nothing is shown while no activity is tracked.
            new Handler().post(() -> {
                if (currentActivity != null) {
                    showAdIfAvailable();
                }
            });
        }
    }

    /**
     * Returns at once while a usable ad is cached; a null or empty key falls back to AD_UNIT_ID.
     * forceShow only lets the load go ahead without a tracked activity and does not show the ad.
     */
    public void fetchAd(String adKeyId, boolean forceShow) {
        if (isAdAvailable()) {
            return;
        }
        if (AdsUtils.isEmptyVal(adKeyId)) {
            adKeyId = AD_UNIT_ID;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Stamped here so that isAdAvailable can measure the ad's age from this moment.
                loadTime = (new Date()).getTime();
                Log.e(TAG, "ON_APP_OPEN_LOADED >>> SUCCESS");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = getAdRequest();
        // Both branches make the same load call; the load is skipped only when forceShow is false
        // and no activity is tracked.
        if (forceShow) {
            AppOpenAd.load(
                    myApplication, adKeyId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else if (currentActivity != null) {
            AppOpenAd.load(
                    myApplication, adKeyId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        // The age test is strict, so an ad loaded 3 hours ago counts as available, while one
        // loaded exactly 4 hours ago does not.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Elapsed time against loadTime in hours, e.g. 4 hours is 4 * 3600000 = 14400000 ms. loadTime
     * is set when an ad loads.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    public void showAdIfAvailable() {
        Log.e(TAG, "ADS >>> IS_SHOWING_AD >>> " + isShowingAd + " IS_AD_AVAILABLE >>> " + isAdAvailable() + " IS_SPLASH >>> " + IS_SPLASH);
        // All three conditions must hold; otherwise the call only logs and returns.
        if (!isShowingAd && !IS_SPLASH && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Cleared only on dismissal; after a failed show the ad is dropped
                            // and isShowingAd keeps its value.
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e(TAG, "Error display show ad." + adError.getMessage());
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Stays true until dismissal, so ON_START events that arrive while the
                            // ad is on screen show nothing.
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show so that it receives the show, failure and
            // dismissal events.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume update the reference, so it points at the activity most recently
        // brought forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause tries to refill the cache for the next foreground return, using AD_UNIT_ID
        // because the key is null.
        fetchAd(null, false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
