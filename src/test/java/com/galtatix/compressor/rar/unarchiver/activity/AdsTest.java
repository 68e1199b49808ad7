/*
 * Checks in Robolectric where ads appear: an interstitial and a banner on home, a native ad row in
 * the language list, and an app-open ad when the process comes back to the foreground. When the
 * app is ads-free, none of them shows. Shown ads are seen through the log messages under the "Ads"
 * tag. Each test starts the providers first, and the static ads-free flag is reset after each test
 * so it cannot carry over to the next.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.adsutils.AdsUtils;
import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.SelectLanguageActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.startProviders();
    }

    @After
    public void tearDown() {
        AdsUtils.isAppAdsFree = false;
    }

    /**
     * Messages logged under the "Ads" tag, in order; ShadowLog keeps them for the whole test.
     */
    private static List<String> shownAds() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            shown.add(item.msg);
        }
        return shown;
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out. The list is therefore
     * measured unspecified, laid out in a 1080 by 10000 pixel box, and the main looper runs its
     * pending work. The child at index 2 is the row the tests check for the ad.
     */
    private static View nativeAdRow(SelectLanguageActivity language) {
        RecyclerView list = language.findViewById(R.id.rvLanguageList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(2);
    }

    @Test
    public void adsShowOnHomeLanguageListAndWhenTheAppComesBack() {
        // The interstitial is logged only after the main looper runs the posted work.
        HomeActivity home = FirstRunTest.startHome(context, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownAds().contains("InterstitialAd shown on HomeActivity"));
        FrameLayout banner = home.findViewById(R.id.ads_banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The native ad is put in the row's frame as a NativeAdView.
        FrameLayout adFrame = nativeAdRow(Robolectric.buildActivity(SelectLanguageActivity.class).setup().get())
                .findViewById(R.id.frameNativeLayout);
        assertTrue(adFrame.getChildAt(0) instanceof NativeAdView);

        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        // A splash activity that was created and never destroyed is alive when home comes back,
        // and then no app-open ad is logged.
        Robolectric.buildActivity(SplashActivity.class).create();
        comeBack(again);
        assertFalse(shownAds().contains("AppOpenAd shown on HomeActivity"));

        // Coming back a second time, with a newly set-up home, logs the app-open ad.
        again.destroy();
        again = Robolectric.buildActivity(HomeActivity.class).setup();
        comeBack(again);
        assertTrue(shownAds().contains("AppOpenAd shown on HomeActivity"));
    }

    /** The process goes to the background with this activity and comes back. */
    private static void comeBack(ActivityController<HomeActivity> activity) {
        // The process lifecycle is a LifecycleRegistry, so the test can send its events itself.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The activity stops before the process gets ON_STOP and starts before ON_START, with the
        // looper run after the stops so posted callbacks happen.
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        activity.start();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noAdLoadsWhenTheAppIsAdsFree() {
        // Set before home starts. The banner frame then stays empty, the language list's ad card
        // is gone, and nothing is logged.
        AdsUtils.isAppAdsFree = true;
        HomeActivity home = FirstRunTest.startHome(context, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.<FrameLayout>findViewById(R.id.ads_banner).getChildCount());
        View adRow = nativeAdRow(Robolectric.buildActivity(SelectLanguageActivity.class).setup().get());
        assertEquals(View.GONE, adRow.findViewById(R.id.cardAdvertiseLayout).getVisibility());
        assertEquals(0, shownAds().size());
    }
}
