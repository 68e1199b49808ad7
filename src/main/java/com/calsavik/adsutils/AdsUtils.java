/*
 * Static helpers that sit in front of the LoadAds singleton: each ad request is first checked
 * against the isAppAdsFree flag, a null activity and network connectivity, then handed to
 * LoadAds.getInstance. Interstitials can be randomly throttled, and a shared progress dialog is
 * shown for one second before the ad is shown. Timers close that dialog. Native ads inflate a
 * layout by size and use an ad already cached in a LoadAds field, or fetch one. The ad is then
 * bound into a frame, and the card and shimmer visibility are set. The static flags and the single
 * dialog are shared by all callers, and Handler posts tie the interstitial path to the calling
 * thread's looper.
 */
package com.calsavik.adsutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calsavik.loadads.LoadAds;
import com.calsavik.loadads.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdsUtils {
    /**
     * Single shared dialog slot: showProgressDialog overwrites it, so dismissProgressDialog only
     * reaches the dialog stored last.
     */
    private static ProgressDialog progress;
    public static boolean SHOW_OPEN_ADS = true;
    public static boolean isSettingsScreenAdShown, isMainScreenAdShown;
    public static boolean isLoadADXAdsOnAdmobFails;
    /**
     * Master switch read by the ad entry points below, which return early when it is set (the
     * checkAndLoad methods hide the card first); showInterstitialAds, populateNativeRateUsAdView
     * and showRewardedAd don't read it.
     */
    public static boolean isAppAdsFree;
    /**
     * Inclusive upper bound of the draw in loadInterstitialAds; an ad is requested only on a draw
     * of 1, so the default 5 gives one chance in five. It must stay at least 1, because a smaller
     * value makes getRandomNumber pass a non-positive bound to Random.nextInt, which throws.
     */
    public static int MAX_RANDOM_NUMBER = 5;
    public static boolean isShowSmallMediaView;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showRateUsPlayStore(Activity activity, String URL) {
        // Tries the web store page first; if starting that activity throws, it retries with the
        // market: scheme, and an exception from the retry is not caught.
        try {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + URL);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Uri uri = Uri.parse("market://details?id=" + URL);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void initializeMobileAdsSDK(Context context) {
        try {
            // The completion callback is empty, so nothing waits for initialization; any failure
            // in this block is only printed.
            MobileAds.initialize(context, initializationStatus -> {
            });
            // A fixed list of test device identifiers is installed as the global request
            // configuration, so ad requests from those devices are marked as test requests.
            List<String> testDeviceIds = new ArrayList<>();
            testDeviceIds.add("9ED65B3E93CE5B6FE4F3AE27667A376E");
            testDeviceIds.add("9EBCB9EC358CC7ACE0D5AE4E9658AA3D");
            testDeviceIds.add("C78D0863CCE2A66B0102E909D6050A6F");
            testDeviceIds.add("FF67498FC7DDE881E8C27253D872BB37");
            testDeviceIds.add("AB322912271B7CDE490294BB69B36806");
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmptyVal(String strVal) {
        // Null, the empty string, whitespace-only text and the word null with surrounding spaces
        // all count as empty; for example " null " gives true and " a " gives false.
        return strVal == null || strVal.equals("") || strVal.trim().equals("null") || strVal.trim().length() == 0;
    }

    public static boolean isInterstitialAdsAvailable(Activity context) {
        // Short-circuits in order: ads-free flag, then connectivity, then whether LoadAds holds an
        // interstitial.
        return !isAppAdsFree && isNetworkAvailable(context) && LoadAds.getInstance(context).getInterstitialAd() != null;
    }

    public static void showInterstitialAdsWithDialog(Activity activity, boolean isNeedToShowRandom) {
        if (isAppAdsFree) return;
        if (isNetworkAvailable(activity)) {
            // This throttle uses a fixed range of 1 to 5 rather than MAX_RANDOM_NUMBER, so about
            // one call in five shows an ad; offline calls do nothing.
            if (isNeedToShowRandom) {
                int random = getRandomNumber(1, 5);
                if (random == 1) {
                    showInterstitialAds(activity);
                }
            } else {
                showInterstitialAds(activity);
            }
        }
    }

    /**
     * Shows at once if LoadAds reports a loaded ad; otherwise it registers a listener so LoadAds
     * can trigger the show later. The listener uses the captured activity, not the one it
     * receives.
     */
    public static void showInterstitialAds(Activity activity) {
        try {
            if (LoadAds.getInstance(activity).isAdLoad()) {
                showFinalAds(activity);
            } else {
                LoadAds.getInstance(activity).setShowInterstitialAdListener(new LoadAds.ShowInterstitialAdListener() {
                    @Override
                    public void showInterstitialAd(Activity mActivity) {
                        showFinalAds(activity);
                    }

                    @Override
                    public void dismissInterstitialAd(Activity mActivity) {
                        dismissProgressDialog(activity);
                    }
                });
            }
            // Backstop that closes the progress dialog 3000 ms later, whichever branch ran. new
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one.
            Handler mHandler = new Handler();
            mHandler.postDelayed(() -> dismissProgressDialog(activity), 3000);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one from registering the listener, closes a dialog that may
            // already be up.
            dismissProgressDialog(activity);
        }
    }

    /**
     * Shows the progress dialog, then after 1000 ms on the calling thread's looper closes it
     * before asking LoadAds to show the interstitial.
     */
    private static void showFinalAds(Activity activity) {
        showProgressDialog(activity);
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(() -> {
            dismissProgressDialog(activity);
            LoadAds.getInstance(activity).showInterstitialAd(activity);
        }, 1000);
    }

    /**
     * Paths that don't hand the listener to LoadAds call it with false: ads-free, null activity,
     * offline or a losing draw. Callers therefore get onAdClosed on those paths without LoadAds
     * being involved.
     */
    public static void loadInterstitialAds(Activity activity, boolean isNeedToShowRandom, LoadAds.OnAdClosedListener onAdClosedListener) {
        if (isAppAdsFree) {
            callOnAdCloseListener(onAdClosedListener);
            return;
        }
        if (activity == null) {
            callOnAdCloseListener(onAdClosedListener);
            return;
        }

        // Drawn before the connectivity check but used only when isNeedToShowRandom is true; with
        // the default 5, only a draw of 1 out of five values loads an ad.
        int random = getRandomNumber(1, MAX_RANDOM_NUMBER);
        if (isNetworkAvailable(activity)) {
            if (isNeedToShowRandom) {
                if (random == 1) {
                    LoadAds.getInstance(activity).loadInterstitialAd(activity, null, onAdClosedListener);
                } else {
                    callOnAdCloseListener(onAdClosedListener);
                }
            } else {
                LoadAds.getInstance(activity).loadInterstitialAd(activity, null, onAdClosedListener);
            }
        } else {
            callOnAdCloseListener(onAdClosedListener);
        }
    }

    /**
     * Null-safe; false is what callers receive whenever this class skipped loading.
     */
    private static void callOnAdCloseListener(LoadAds.OnAdClosedListener onAdClosedListener) {
        if (onAdClosedListener != null) {
            onAdClosedListener.onAdClosed(false);
        }
    }

    public static void loadBannerAds(Activity activity, FrameLayout frameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).showBannerAd(activity, null, frameLayout);
    }

    /**
     * The four size helpers here differ only in the last three flags passed to
     * loadAllTypeNativeAd: small (false, true, false), medium (false, false, false), medium with
     * card invisible (false, false, true) and big (true, false, false).
     */
    public static void loadSmallSizedBannerNativeAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).loadAllTypeNativeAd(activity, cardView, shimmerFrameLayout, adsFrameLayout, false, true, false);
    }

    public static void loadMediumSizedNativeWithoutMediaViewAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).loadAllTypeNativeAd(activity, cardView, shimmerFrameLayout, adsFrameLayout, false, false, false);
    }

    public static void loadMediumSizedNativeWithoutMediaViewAdWithCardInvisible(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).loadAllTypeNativeAd(activity, cardView, shimmerFrameLayout, adsFrameLayout, false, false, true);
    }

    public static void loadBigSizedNativeWithMediaViewAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).loadAllTypeNativeAd(activity, cardView, shimmerFrameLayout, adsFrameLayout, true, false, false);
    }

    /**
     * The three one-time helpers pass LoadAds.mNativeInternalHomePageAds as the cached ad and vary
     * only the size flags; a null cache makes checkAndLoadOneTimeFetchOnlyNativeAds fetch a fresh
     * ad.
     */
    public static void loadSmallNativeOneTimeAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        checkAndLoadOneTimeFetchOnlyNativeAds(activity, LoadAds.getInstance(activity).mNativeInternalHomePageAds, cardView, shimmerFrameLayout, adsFrameLayout, false, true);
    }

    public static void loadMediumNativeOneTimeLoadAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        checkAndLoadOneTimeFetchOnlyNativeAds(activity, LoadAds.getInstance(activity).mNativeInternalHomePageAds, cardView, shimmerFrameLayout, adsFrameLayout, false, false);
    }

    public static void loadBigNativeOneTimeLoadAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        checkAndLoadOneTimeFetchOnlyNativeAds(activity, LoadAds.getInstance(activity).mNativeInternalHomePageAds, cardView, shimmerFrameLayout, adsFrameLayout, true, false);
    }

    public static void loadOneTimeFetchOnlyNativeAd(Activity activity, ShimmerFrameLayout shimmerFrameLayout,
                                                    LoadAds.AdEventListener adEventListener) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).loadOneTimeFetchOnlyNativeAd(activity, shimmerFrameLayout, adEventListener);
    }

    public static void checkAndLoadOneTimeFetchOnlyNativeAds(Activity activity, NativeAd finalNativeAd,
                                                             LinearLayout cardView,
                                                             ShimmerFrameLayout shimmerFrameLayout,
                                                             FrameLayout adsFrameLayout,
                                                             boolean isBigSizedNativeAd,
                                                             boolean isSmallSizedBannerNativeAd) {

        // Each early exit hides the card, so cardView must not be null even when no ad will be
        // loaded.
        if (isAppAdsFree) {
            cardView.setVisibility(View.GONE);
            return;
        }

        if (activity == null) {
            cardView.setVisibility(View.GONE);
            return;
        }

        if (isNetworkAvailable(activity)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            NativeAdView finalAdView;
            // Big wins when both flags are true, and with neither set the medium layout without
            // media view is used. Inflating with a null parent leaves the view detached until
            // populate adds it to adsFrameLayout.
            if (isBigSizedNativeAd) {
                finalAdView = (NativeAdView) inflater.inflate(R.layout.layout_native_big_ad_mob, null);
            } else if (isSmallSizedBannerNativeAd) {
                finalAdView = (NativeAdView) inflater.inflate(R.layout.layout_native_small_ad_banner, null);
            } else {
                finalAdView = (NativeAdView) inflater.inflate(R.layout.layout_native_medium_ad_without_mediaview, null);
            }
            // A cached ad is bound at once; otherwise a one-time fetch runs and fills this same
            // inflated view in its callback.
            if (finalNativeAd != null) {
                populateOneTimeFetchOnlyNativeAdView(activity, finalNativeAd, finalAdView, cardView, shimmerFrameLayout, adsFrameLayout);
            } else {
                loadOneTimeFetchOnlyNativeAd(activity, shimmerFrameLayout, new LoadAds.AdEventListener() {
                    @Override
                    public void onAdLoaded(Object object) {
                        // Assumes LoadAds delivers a NativeAd here; any other type throws
                        // ClassCastException.
                        NativeAd nativeAd = (NativeAd) object;
                        populateOneTimeFetchOnlyNativeAdView(activity, nativeAd, finalAdView, cardView, shimmerFrameLayout, adsFrameLayout);
                        // Set visible here as well, because populate only touches the card when
                        // adsFrameLayout is non-null.
                        cardView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        cardView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadError(String error) {
                        cardView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    public static void populateOneTimeFetchOnlyNativeAdView(Activity activity, NativeAd nativeAdWrapper,
                                                            NativeAdView adView, LinearLayout cardView,
                                                            ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) return;
        if (activity == null) return;

        // Binds the ad into adView, then hides the shimmer. When adsFrameLayout is null, the view
        // is never attached and the card keeps its current visibility.
        LoadAds.getInstance(activity).populateUnifiedNativeAdView(nativeAdWrapper, adView, false);
        LoadAds.getInstance(activity).showHideShimmerLayout(shimmerFrameLayout, false);
        if (adsFrameLayout != null) {
            // Clearing first leaves at most one ad in the frame and detaches the previous ad view
            // before the new one is added.
            adsFrameLayout.removeAllViews();
            adsFrameLayout.addView(adView);
            adsFrameLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isLanguageNativeAvailable(Activity activity) {
        return !isAppAdsFree && LoadAds.getInstance(activity).mNativeLanguageAd != null;
    }

    public static void loadLanguageNativeAd(Activity activity, LoadAds.AdEventListener adEventListener) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).LoadNativeLanguageAd(activity, null, adEventListener);
    }

    public static void checkAndLoadLanguageNativeAds(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adsFrameLayout) {
        if (isAppAdsFree) {
            cardView.setVisibility(View.GONE);
            return;
        }

        if (activity == null) {
            cardView.setVisibility(View.GONE);
            return;
        }
        if (isNetworkAvailable(activity)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Language ads always use the small layout with media.
            NativeAdView finalAdView = (NativeAdView) inflater.inflate(R.layout.layout_small_native_ad_mob_with_media_new, null);
            // Uses the ad already held in LoadAds.mNativeLanguageAd when there is one; otherwise
            // it shows the shimmer and requests one.
            if (isLanguageNativeAvailable(activity)) {
                populateOneTimeFetchOnlyNativeAdView(activity, LoadAds.getInstance(activity).mNativeLanguageAd, finalAdView, cardView, shimmerFrameLayout, adsFrameLayout);
            } else {
                LoadAds.getInstance(activity).showHideShimmerLayout(shimmerFrameLayout, true);
                LoadAds.getInstance(activity).LoadNativeLanguageAd(activity, null, new LoadAds.AdEventListener() {
                    @Override
                    public void onAdLoaded(Object object) {
                        // Reads the ad from LoadAds.mNativeLanguageAd rather than the callback
                        // object, so this relies on LoadAds storing the ad in that field before
                        // calling onAdLoaded.
                        populateOneTimeFetchOnlyNativeAdView(activity, LoadAds.getInstance(activity).mNativeLanguageAd,
                                finalAdView, cardView, shimmerFrameLayout, adsFrameLayout);
                        cardView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        // Both failure callbacks stop the shimmer started above and hide the card.
                        LoadAds.getInstance(activity).showHideShimmerLayout(shimmerFrameLayout, false);
                        cardView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadError(String error) {
                        LoadAds.getInstance(activity).showHideShimmerLayout(shimmerFrameLayout, false);
                        cardView.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    public static boolean isRateUsNativeAvailable(Activity activity) {
        return !isAppAdsFree && LoadAds.getInstance(activity).mNativeRateAd != null;
    }

    public static void loadRateUSNativeAd(Activity activity, LoadAds.AdEventListener adEventListener) {
        if (isAppAdsFree) return;
        if (activity == null) return;
        LoadAds.getInstance(activity).LoadNativeRateAd(activity, null, adEventListener);
    }

    /**
     * Unlike populateOneTimeFetchOnlyNativeAdView, this skips the ads-free check and never touches
     * a card or shimmer; only the frame is cleared, filled and shown.
     */
    public static void populateNativeRateUsAdView(Activity activity, NativeAd nativeAdWrapper, NativeAdView adView, FrameLayout adsFrameLayout) {
        if (activity == null) return;
        LoadAds.getInstance(activity).populateUnifiedNativeAdView(nativeAdWrapper, adView, false);
        if (adsFrameLayout != null) {
            adsFrameLayout.removeAllViews();
            adsFrameLayout.addView(adView);
            adsFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void showRewardedAd(Activity activity, LoadAds.OnRewardedAdListener onRewardedAdListener) {
        // No ads-free or null-activity check here; the listener goes straight to LoadAds.
        LoadAds.getInstance(activity).showRewardedAd(onRewardedAdListener);
    }

    private static void showFinalAdsWithoutProgress(Activity activity) {
        try {
            // Starts an interstitial load with a null listener, so no caller is told when it
            // closes; exceptions are only printed.
            LoadAds.getInstance(activity).loadInterstitialAd(activity, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static int getRandomNumber(int min, int max) {
        Random r = new Random();
        // Both ends are inclusive: for min 1 and max 5, nextInt(5) yields 0 to 4, and adding 1
        // gives 1 to 5. A new Random is built on each call.
        return r.nextInt((max - min) + 1) + min;
    }


    public static void showProgressDialog(Activity activity) {
        // Skipped for a null or finishing activity so no dialog is attached to a window that is
        // going away; a new dialog replaces the shared reference.
        if (activity != null && !activity.isFinishing()) {
            progress = new ProgressDialog(activity, R.style.progressDialog_style);
            progress.setMessage("Ad Showing....");
            // Cancelable, so the user can close it with back before either timer does.
            progress.setCancelable(true);
            progress.setIndeterminate(true);
            progress.show();
        }
    }

    private static void dismissProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // isShowing guards against a second dismiss, since the 1000 ms task, the 3000 ms
            // backstop and the listener's dismiss callback can all reach here for one dialog.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    }


}
