/*
 * Exercises the banner and interstitial code against the ad classes built here. The Facebook
 * AdView loads by posting its "Test Ad" label to the main looper, so tests call Waits.idle to let
 * loads and shows complete. Tests also build the project's failure listeners directly to report a
 * no-fill from either network. Covered are the picker's banner with and without ads removed,
 * banner fallback between AdMob and Audience Network in both orders, the registry filled by
 * UniversalAdsCenter, interstitials alternating networks and interstitial fallback on a failed
 * load.
 */
package com.mirolin.universal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.mirolin.photopicker.PhotoPicker;
import com.mirolin.photopicker.R;
import com.mirolin.photopicker.activities.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The universal ads library: banner and interstitial over both networks, through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class UniversalAdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StaticResets.afterTest();
    }

    /**
     * showAdmobFirst decides which network the banner or interstitial tries first.
     */
    private static AdConfig config(boolean admobFirst) {
        AdConfig config = new AdConfig();
        config.showAdmobFirst = admobFirst;
        config.admobID = "admob";
        config.fanID = "fan";
        return config;
    }

    private static RelativeLayout pickerBanner() {
        // idle lets the banner's posted load finish before the container is inspected.
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        Waits.idle();
        return picker.findViewById(R.id.banner);
    }

    @Test
    public void pickerShowsUniversalBannerUnlessAdsRemoved() {
        // The picker queries a media store when it opens, so one is registered first.
        TestMediaStore.register();
        PhotoPicker.getInstance().setAdConfig(config(true));
        RelativeLayout banner = pickerBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // With AdMob preferred, the single child is the AdMob view, already showing its loaded
        // label.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("Test Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        // After removeAds, a newly built picker leaves the banner container empty.
        PhotoPicker.getInstance().removeAds();
        assertEquals(0, pickerBanner().getChildCount());
    }

    /** When the first network fails the banner tries the other; when that fails too it hides. */
    @Test
    public void bannerFallsBackToOtherNetworkThenHides() {
        // Runs the same failure sequence with each network preferred.
        for (boolean admobFirst : new boolean[]{true, false}) {
            RelativeLayout container = new RelativeLayout(app);
            UniversalBanner banner = new UniversalBanner(app, config(admobFirst), container);
            // loadAd puts the preferred network's view into the container.
            banner.loadAd();
            // Listeners wrapped around the banner report failures as the SDKs would.
            BannerAdmobListener admobFails = new BannerAdmobListener(banner);
            BannerFanListener fanFails = new BannerFanListener(banner);
            AdError noFill = new AdError(1001, "No fill");
            if (admobFirst) {
                admobFails.onAdFailedToLoad(3);
            } else {
                // The Audience Network failure callback needs the failing view, which is taken
                // from the container.
                fanFails.onError((com.facebook.ads.AdView) container.getChildAt(0), noFill);
            }
            // After the first failure the container holds exactly one view, now from the other
            // network.
            assertEquals(1, container.getChildCount());
            View second = container.getChildAt(0);
            assertEquals(admobFirst, second instanceof com.facebook.ads.AdView);
            Waits.idle();
            assertEquals(View.VISIBLE, container.getVisibility());
            if (admobFirst) {
                fanFails.onError((com.facebook.ads.AdView) second, noFill);
            } else {
                admobFails.onAdFailedToLoad(3);
            }
            // When the second network fails too, the container is hidden with GONE.
            assertEquals(View.GONE, container.getVisibility());
        }
    }

    @Test
    public void interstitialShowsPreferredNetworkThenSwapsAndCarriesOn() {
        // initialize and the chained test-device calls store their values in AdsRegistry, checked
        // below.
        UniversalAdsCenter.initialize(app, "fan-app");
        UniversalAdsCenter.getInstance().addAdmobTestDevice("admob-device").addFANTestDevice("fan-device");
        AdsRegistry registry = AdsRegistry.getInstance();
        assertEquals("fan-app", registry.appId);
        assertEquals(Collections.singletonList("admob-device"), registry.admobTestDevices);
        assertEquals(Collections.singletonList("fan-device"), registry.fanTestDevices);

        AdConfig config = config(true);
        UniversalInterstitial ads = new UniversalInterstitial(app, config);
        int[] next = {0};
        // With no ad loaded, showAd calls the continuation at once and leaves the preferred
        // network unchanged.
        ads.showAd(() -> next[0]++);
        assertEquals("nothing loaded: at once", 1, next[0]);
        assertTrue(config.showAdmobFirst);

        ads.loadAd();
        Waits.idle();
        // Each showAd presents the preferred network's ad and flips showAdmobFirst; the
        // continuation does not run during the call and runs once after idle, so the count goes
        // 1→2 and then 2→3.
        for (boolean shownAdmob : new boolean[]{true, false}) {
            // Only the preferred network has an ad, loaded by loadAd or by the last show.
            ads.showAd(() -> next[0]++);
            assertEquals(!shownAdmob, config.showAdmobFirst);
            assertEquals(shownAdmob ? 1 : 2, next[0]);
            Waits.idle();
            assertEquals(shownAdmob ? 2 : 3, next[0]);
        }
    }

    /** The preferred network's load failure loads the other, whose ad showAd then shows. */
    @Test
    public void interstitialFallsBackWhenPreferredNetworkFails() {
        for (boolean admobFirst : new boolean[]{true, false}) {
            // Calling the preferred network's failure listener directly makes the interstitial
            // load the other network, and idle lets that load finish.
            UniversalInterstitial ads = new UniversalInterstitial(app, config(admobFirst));
            if (admobFirst) {
                new InterstitialAdmobListener(ads).onAdFailedToLoad(3);
            } else {
                new InterstitialFanListener(ads).onError(new com.facebook.ads.InterstitialAd(app, "fan"),
                        new AdError(1001, "No fill"));
            }
            Waits.idle();
            int[] next = {0};
            ads.showAd(() -> next[0]++);
            // An ad is now loaded, so showAd presents it instead of continuing at once; the
            // continuation runs only after idle.
            assertEquals("waits for the fallback ad", 0, next[0]);
            Waits.idle();
            assertEquals(1, next[0]);
        }
    }
}
