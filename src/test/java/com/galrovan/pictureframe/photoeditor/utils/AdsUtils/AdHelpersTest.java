/*
 * Exercises the interstitial, mediation, banner and native ad helpers directly on the application
 * context or a bare activity, using Waits.idle to let loads and ad closes complete. Interstitial
 * tests record close callbacks in a list to show when the caller's next step runs. Listener tests
 * build the listener classes themselves to raise errors. The last test reaches a private SDK field
 * through reflection. tearDown passes cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import static com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdAsserts.assertFbNativeAd;
import static com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdAsserts.assertNativeBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad helpers that no screen calls, through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StaticResets.afterTest();
    }

    @Test
    public void admobInterstitialCarriesOnAfterCloseOrAtOnceWhileLoading() {
        // init starts the first load, which is still pending until the idle below.
        InterstitialUtils ads = InterstitialUtils.getInstance();
        List<String> closed = new ArrayList<>();
        ads.init(app);
        // While the ad is still loading, the callback runs at once instead of waiting.
        ads.showInterstitialAd(() -> closed.add("loading"));
        assertEquals(Arrays.asList("loading"), closed);
        Waits.idle();
        assertTrue(ads.canShowInterstitialAd());

        // With an ad ready, showing uses it up and holds the callback back until the ad closes.
        ads.showInterstitialAd(() -> closed.add("shown"));
        assertFalse(ads.canShowInterstitialAd());
        assertEquals(1, closed.size());
        // Idling closes the ad, which runs the held callback and loads the next ad.
        Waits.idle();
        assertEquals(Arrays.asList("loading", "shown"), closed);
        assertTrue("next ad loaded", ads.canShowInterstitialAd());
    }

    /** A Facebook interstitial that fails once shown is never dismissed; the caller still goes on. */
    @Test
    public void facebookInterstitialErrorAfterShowStillCloses() {
        InterstitialFbUtils ads = InterstitialFbUtils.getInstance();
        // The idle after init makes an ad ready, so the show below holds its callback.
        ads.init(app);
        Waits.idle();
        List<String> closed = new ArrayList<>();
        ads.showInterstitialAd(() -> closed.add("closed"));
        // A new listener bound to the same helper raises the error; the held callback still runs,
        // so the caller is not left waiting.
        new InterstitialFbListener(ads).onError(new InterstitialAd(app, "fb"), new AdError(2001, "Internal error"));
        assertEquals(Arrays.asList("closed"), closed);
    }

    /**
     * Facebook is shown first. AdMob is loaded only after a Facebook error, and shown when Facebook
     * has none ready: here a second gate right in Facebook's close callback, before it reloads.
     */
    @Test
    public void mediationShowsFacebookFirstAndAdmobAfterFacebookFails() {
        InterstitialMediation ads = InterstitialMediation.getInstance();
        ads.init(app);
        Waits.idle();
        assertTrue(ads.canShowInterstitialFb());
        // At the start only Facebook is loaded; AdMob waits for a Facebook failure.
        assertFalse(ads.canShowInterstitialAdmob());

        // A No fill error from Facebook starts the AdMob load, which the following idle completes.
        new MediationFbInterstitialListener(ads).onError(new InterstitialAd(app, "fb"), new AdError(1001, "No fill"));
        Waits.idle();
        assertTrue(ads.canShowInterstitialAdmob());

        List<String> closed = new ArrayList<>();
        // The first show uses Facebook. Its close callback shows again before Facebook has
        // reloaded, so the second show falls to AdMob.
        ads.showInterstitialAd(() -> {
            closed.add("facebook");
            ads.showInterstitialAd(() -> closed.add("admob"));
        });
        // Just after the Facebook show, AdMob is still unused and ready.
        assertTrue(ads.canShowInterstitialAdmob());
        Waits.idle();
        assertEquals(Arrays.asList("facebook", "admob"), closed);
        // At the end Facebook has reloaded, while AdMob was used and is not ready again.
        assertTrue(ads.canShowInterstitialFb());
        assertFalse(ads.canShowInterstitialAdmob());
    }

    /** The banner joins the container once loaded; a click (AdMob: the ad opens) hides the container. */
    @Test
    public void bannersJoinContainerWhenLoadedAndHideItOnClick() {
        // Runs the same checks for the AdMob banner and then the Facebook banner, each in a fresh
        // container.
        for (boolean admob : new boolean[]{true, false}) {
            FrameLayout container = new FrameLayout(app);
            int[] clicks = {0};
            AdsListener listener = new AdsListener() {
                @Override
                public void onAdClicked() {
                    clicks[0]++;
                }
            };
            if (admob) {
                BannerUtils.addBanner(app, container, listener);
            } else {
                BannerFbUtils.addBanner(app, container, "fb", listener);
            }
            // Nothing joins the container until the load finishes in the idle.
            assertEquals(0, container.getChildCount());
            Waits.idle();
            TextView banner = (TextView) container.getChildAt(0);
            assertEquals("Test Ad", banner.getText().toString());
            banner.performClick();
            assertEquals(View.GONE, container.getVisibility());
            // Only the AdMob pass counts the click in the listener; both passes hide the
            // container.
            assertEquals(admob ? 1 : 0, clicks[0]);
        }
    }

    /** A failed AdMob or Facebook banner is reported. */
    @Test
    public void bannerFailuresReachTheListener() {
        FrameLayout container = new FrameLayout(app);
        int[] failures = {0};
        AdsListener listener = new AdsListener() {
            @Override
            public void onAdFailed() {
                failures[0]++;
            }
        };
        // Error code 3 from the AdMob listener counts as the first failure.
        new BannerUtilsListener(new com.google.android.gms.ads.AdView(app), container, listener).onAdFailedToLoad(3);
        assertEquals(1, failures[0]);
        AdView fb = new AdView(app, "fb", AdSize.BANNER_HEIGHT_50);
        BannerAdListener fbListener = new BannerAdListener(listener, fb, container);
        // The Facebook banner error counts as the second failure.
        fbListener.onError(fb, new AdError(1001, "No fill"));
        assertEquals(2, failures[0]);
        // Neither failure adds a view to the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void smallNativeAdAndNativeBannersFillTheirContainers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout nativeBox = new RelativeLayout(activity);
        NativeAd[] loaded = {null};
        // The returned ad is the same object later handed to onAdLoaded.
        NativeAd ad = NativeAdsFbUtils.addSmallNativeAd(activity, nativeBox, "fb", new AdsListener() {
            @Override
            public void onAdLoaded(NativeAd fbAd) {
                loaded[0] = fbAd;
            }
        });
        NativeAdLayout bannerBox = new NativeAdLayout(activity);
        NativeBannerAdsFbUtils.addSmallNativeBannerAd(activity, bannerBox, "fb");
        NativeAdLayout templateBox = new NativeAdLayout(activity);
        NativeBannerAdsFbUtils.addNativeBannerAd(activity, templateBox, "fb");
        // One idle completes all three loads before any container is checked.
        Waits.idle();

        assertSame(ad, loaded[0]);
        assertFbNativeAd(nativeBox);
        assertNativeBanner(bannerBox);
        // Without a layout the container shows the SDK's rendered template view.
        assertEquals(View.VISIBLE, templateBox.getVisibility());
        assertEquals(1, templateBox.getChildCount());
        assertEquals("Test Ad", ((TextView) templateBox.getChildAt(0)).getText().toString());
    }

    /** The large native banner hands its listener on: an ad error reaches onAdFailed. */
    @Test
    public void largeNativeBannerTellsItsListenerOfAnError() throws ReflectiveOperationException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] failures = {0};
        NativeBannerAd ad = NativeBannerAdsFbUtils.addLargeNativeBannerAd(activity, new NativeAdLayout(activity), "fb",
                new AdsListener() {
                    @Override
                    public void onAdFailed() {
                        failures[0]++;
                    }
                });
        // Reads the private listener field of NativeAdBase to raise an error on it directly. The
        // test depends on a field with that name existing, and fails with NoSuchFieldException
        // otherwise.
        Field listener = NativeAdBase.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((NativeAdListener) listener.get(ad)).onError(ad, new AdError(1001, "No fill"));
        // The error passed through the listener the helper attached reaches the caller's
        // onAdFailed exactly once.
        assertEquals(1, failures[0]);
    }
}
