package com.galtatix.compressor.rar.unarchiver;

import android.app.Application;

import com.calsavik.adsutils.AdsUtils;
import com.calsavik.loadads.AppOpenManager;

/**
 * The application: starts the ads SDK and the app-open ad manager once per process.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdsUtils.initializeMobileAdsSDK(this);
        AppOpenManager.getInstance().init(this, getString(R.string.app_open_id), getString(R.string.app_open_id));
    }
}
