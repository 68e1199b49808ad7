package com.calsavik.loadads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsavik.adsutils.AdsUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * The app's ad loader, one per process: loads and shows the interstitial, banner, native and
 * rewarded ads for AdsUtils and keeps the loaded interstitial and the shared native ads.
 * A null or empty ad unit id passed in falls back to the app's string resource for that kind.
 */
public class LoadAds {

    /**
     * Google's public test ad unit id for rewarded ads; the app has no string resource for it.
     */
    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private static volatile LoadAds INSTANCE;

    private Context context;
    private WeakReference<Context> callerContext;
    private InterstitialAd mInterstitialAd;
    private ShowInterstitialAdListener showInterstitialAdListener;
    private OnAdClosedListener onAdClosedListener;

    public NativeAd mNativeInternalHomePageAds;
    public NativeAd mNativeLanguageAd;
    public NativeAd mNativeRateAd;

    private LoadAds() {

    }

    /**
     * Keeps a weak reference to the context of the latest caller, which the rewarded ad is shown on.
     */
    public static synchronized LoadAds getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LoadAds();
        }
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.callerContext = new WeakReference<>(context);
        return INSTANCE;
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public boolean isAdLoad() {
        return mInterstitialAd != null;
    }

    /**
     * The listener is told once, when the next interstitial load completes or fails.
     */
    public void setShowInterstitialAdListener(ShowInterstitialAdListener showInterstitialAdListener) {
        this.showInterstitialAdListener = showInterstitialAdListener;
    }

    /**
     * Loads an interstitial and shows it on the activity; if a screen is waiting for one
     * (setShowInterstitialAdListener) that screen shows it instead. The close listener hears true
     * once the ad is dismissed, false if no ad could be loaded or shown.
     */
    public void loadInterstitialAd(Activity activity, String adUnitId, OnAdClosedListener onAdClosedListener) {
        this.onAdClosedListener = onAdClosedListener;
        InterstitialAd.load(activity,
                getAdUnitId(activity, adUnitId, com.galtatix.compressor.rar.unarchiver.R.string.intertial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        ShowInterstitialAdListener listener = showInterstitialAdListener;
                        showInterstitialAdListener = null;
                        if (listener != null) {
                            listener.showInterstitialAd(activity);
                        } else {
                            showInterstitialAd(activity);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        ShowInterstitialAdListener listener = showInterstitialAdListener;
                        showInterstitialAdListener = null;
                        if (listener != null) {
                            listener.dismissInterstitialAd(activity);
                        }
                        callOnAdClosedListener(false);
                    }
                });
    }

    /**
     * Shows the loaded interstitial once; it is dropped when dismissed or when it fails to show.
     */
    public void showInterstitialAd(Activity activity) {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                mInterstitialAd = null;
                callOnAdClosedListener(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
                callOnAdClosedListener(false);
            }
        });
        mInterstitialAd.show(activity);
    }

    /**
     * Tells the pending close listener once; it is cleared first, so a new load started from the
     * listener keeps its own.
     */
    private void callOnAdClosedListener(boolean isAdShown) {
        OnAdClosedListener listener = onAdClosedListener;
        onAdClosedListener = null;
        if (listener != null) {
            listener.onAdClosed(isAdShown);
        }
    }

    /**
     * Puts a standard banner into the frame, replacing what it held.
     */
    public void showBannerAd(Activity activity, String adUnitId, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(getAdUnitId(activity, adUnitId, com.galtatix.compressor.rar.unarchiver.R.string.banner_id));
        adView.setAdSize(AdSize.BANNER);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the shimmer while a native ad loads, then puts the ad into the frame in the big (with
     * media view), small banner or medium (without media view) layout and shows the card. If no ad
     * comes the card is hidden: invisible, keeping its space, when isCardInvisible, else gone.
     */
    public void loadAllTypeNativeAd(Activity activity, LinearLayout cardView, ShimmerFrameLayout shimmerFrameLayout,
                                    FrameLayout adsFrameLayout, boolean isBigSizedNativeAd,
                                    boolean isSmallSizedBannerNativeAd, boolean isCardInvisible) {
        showHideShimmerLayout(shimmerFrameLayout, true);
        loadNativeAd(activity, null, nativeAd -> {
            int layout;
            if (isBigSizedNativeAd) {
                layout = R.layout.layout_native_big_ad_mob;
            } else if (isSmallSizedBannerNativeAd) {
                layout = R.layout.layout_native_small_ad_banner;
            } else {
                layout = R.layout.layout_native_medium_ad_without_mediaview;
            }
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layout, null);
            populateUnifiedNativeAdView(nativeAd, adView, false);
            showHideShimmerLayout(shimmerFrameLayout, false);
            adsFrameLayout.removeAllViews();
            adsFrameLayout.addView(adView);
            adsFrameLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }, new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                showHideShimmerLayout(shimmerFrameLayout, false);
                cardView.setVisibility(isCardInvisible ? View.INVISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows the shimmer and fetches a native ad, kept as the shared home page ad that later
     * screens reuse; the caller places it and hides the shimmer.
     */
    public void loadOneTimeFetchOnlyNativeAd(Activity activity, ShimmerFrameLayout shimmerFrameLayout,
                                             AdEventListener adEventListener) {
        showHideShimmerLayout(shimmerFrameLayout, true);
        loadNativeAd(activity, null, nativeAd -> {
            mNativeInternalHomePageAds = nativeAd;
            adEventListener.onAdLoaded(nativeAd);
        }, getAdListener(adEventListener));
    }

    public void LoadNativeLanguageAd(Activity activity, String adUnitId, AdEventListener adEventListener) {
        loadNativeAd(activity, adUnitId, nativeAd -> {
            mNativeLanguageAd = nativeAd;
            adEventListener.onAdLoaded(nativeAd);
        }, getAdListener(adEventListener));
    }

    public void LoadNativeRateAd(Activity activity, String adUnitId, AdEventListener adEventListener) {
        loadNativeAd(activity, adUnitId, nativeAd -> {
            mNativeRateAd = nativeAd;
            adEventListener.onAdLoaded(nativeAd);
        }, getAdListener(adEventListener));
    }

    private void loadNativeAd(Activity activity, String adUnitId, NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener,
                              AdListener adListener) {
        new AdLoader.Builder(activity,
                getAdUnitId(activity, adUnitId, com.galtatix.compressor.rar.unarchiver.R.string.native_id))
                .forNativeAd(onNativeAdLoadedListener)
                .withAdListener(adListener)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private AdListener getAdListener(AdEventListener adEventListener) {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                adEventListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adEventListener.onLoadError(loadAdError.getMessage());
            }
        };
    }

    /**
     * Registers the layout's asset views on the ad view, fills those the ad has and hides the
     * others, then gives the ad to the view. Every layout has adTitle, adDescription, adIcon,
     * adAdvertiser and callToAction; mediaView only where the layout shows media. The flag is
     * false at every call and nothing says what it selects; it changes nothing here.
     */
    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean flag) {
        TextView headlineView = adView.findViewById(R.id.adTitle);
        TextView bodyView = adView.findViewById(R.id.adDescription);
        ImageView iconView = adView.findViewById(R.id.adIcon);
        TextView advertiserView = adView.findViewById(R.id.adAdvertiser);
        TextView callToActionView = adView.findViewById(R.id.callToAction);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setIconView(iconView);
        adView.setAdvertiserView(advertiserView);
        adView.setCallToActionView(callToActionView);
        adView.setMediaView(adView.findViewById(R.id.mediaView));

        setTextOrHide(headlineView, nativeAd.getHeadline());
        setTextOrHide(bodyView, nativeAd.getBody());
        setTextOrHide(advertiserView, nativeAd.getAdvertiser());
        setTextOrHide(callToActionView, nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void setTextOrHide(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public void showHideShimmerLayout(ShimmerFrameLayout shimmerFrameLayout, boolean show) {
        if (show) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a rewarded ad and shows it on the latest caller's activity. onRewarded comes when the
     * user earns the reward; onRewardedAdClosed when the ad is dismissed or none could be loaded.
     */
    public void showRewardedAd(OnRewardedAdListener onRewardedAdListener) {
        RewardedAd.load(context, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Context caller = callerContext.get();
                if (caller == null) {
                    onRewardedAdListener.onRewardedAdClosed();
                    return;
                }
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        onRewardedAdListener.onRewardedAdClosed();
                    }
                });
                rewardedAd.show((Activity) caller, rewardItem -> onRewardedAdListener.onRewarded());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                onRewardedAdListener.onRewardedAdClosed();
            }
        });
    }

    private String getAdUnitId(Context context, String adUnitId, int defaultResId) {
        return AdsUtils.isEmptyVal(adUnitId) ? context.getString(defaultResId) : adUnitId;
    }

    public interface ShowInterstitialAdListener {
        void showInterstitialAd(Activity activity);

        void dismissInterstitialAd(Activity activity);
    }

    public interface OnAdClosedListener {
        /**
         * isAdShown is false when no ad was shown; the caller continues its flow either way.
         */
        void onAdClosed(boolean isAdShown);
    }

    public interface AdEventListener {
        /**
         * The ad is a NativeAd for the native loads.
         */
        void onAdLoaded(Object ad);

        void onAdClosed();

        void onLoadError(String error);
    }

    public interface OnRewardedAdListener {
        void onRewarded();

        void onRewardedAdClosed();
    }
}
