/*
 * Preloads an interstitial from the network that config.showAdmobFirst picks first, and falls back
 * to the other network if that load fails. showAd stores a callback, shows whichever ad is loaded,
 * and runs the callback when the ad closes or at once if nothing is ready. After each show the
 * preferred network flips and a new load starts, so the two networks take turns.
 */
package com.mirolin.universal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class UniversalInterstitial {
    AdConfig config;
    private Context context;

    private InterstitialAd admobAd;
    private com.facebook.ads.InterstitialAd fanAd;
    AdCallback callback;

    public UniversalInterstitial(Context context, AdConfig config) {
        this.config = config;
        this.context = context;
    }

    public void loadAd() {
        if (config.showAdmobFirst) {
            loadAdmobAd();
        } else {
            loadFanAd();
        }
    }

    /**
     * Only the FAN ad is destroyed here.
     */
    public void onDestroy() {
        if (fanAd != null) {
            fanAd.destroy();
        }
    }

    /**
     * The callback is stored on the instance before showing, because the close listeners read it
     * later.
     */
    public void showAd(AdCallback callback) {
        this.callback = callback;
        if (config.showAdmobFirst) {
            showAdmobAd();
        } else {
            showFanAd();
        }
    }

    final void loadAdmobAd() {
        admobAd = new InterstitialAd(context);
        admobAd.setAdUnitId(config.admobID);

        // Create an ad request with the registered test devices.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (AdsRegistry.getInstance().admobTestDevices != null) {
            for (String testDevice : AdsRegistry.getInstance().admobTestDevices) {
                adRequestBuilder.addTestDevice(testDevice);
            }
        }
        AdRequest adRequest = adRequestBuilder.build();

        admobAd.setAdListener(new InterstitialAdmobListener(this));

        // Load the interstitial ad.
        admobAd.loadAd(adRequest);
    }

    final void loadFanAd() {
        // Instantiate a FAN InterstitialAd object.
        fanAd = new com.facebook.ads.InterstitialAd(context, config.fanID);
        fanAd.setAdListener(new InterstitialFanListener(this));
        fanAd.loadAd();
    }

    /**
     * Showing a loaded ad replaces the load listener with a close listener, so a later load error
     * on this object no longer falls back to FAN.
     */
    private void showAdmobAd() {
        if (admobAd != null && admobAd.isLoaded()) {
            admobAd.setAdListener(new InterstitialAdmobClosedListener(this));
            admobAd.show();

            // This flips the order and preloads the next ad. For example, with showAdmobFirst
            // true, showing AdMob sets it to false, so loadAd now starts with FAN.
            config.showAdmobFirst = !config.showAdmobFirst;
            loadAd();
        } else if (fanAd != null && fanAd.isAdLoaded()) {
            showFanAd();
        } else {
            // With nothing loaded, the caller continues at once, so it never waits on an ad.
            if (callback != null) {
                callback.doNext();
            }
        }
    }

    private void showFanAd() {
        if (fanAd != null && fanAd.isAdLoaded()) {
            // The dismiss listener replaces the load listener, so the callback runs when the user
            // closes the ad.
            fanAd.setAdListener(new InterstitialFanDismissListener(this));
            fanAd.show();

            // This mirrors showAdmobAd: flip the order, then preload the next ad.
            config.showAdmobFirst = !config.showAdmobFirst;
            loadAd();
        } else if (admobAd != null && admobAd.isLoaded()) {
            showAdmobAd();
        } else {
            if (callback != null) {
                callback.doNext();
            }
        }
    }
}
