/*
 * Shows one banner in a caller-supplied container, trying the network that config.showAdmobFirst
 * picks first. If that network fails, the listener it registered loads the other one. If the
 * second also fails, the container is hidden. The owning screen should forward onPause, onResume
 * and onDestroy, and the listeners read the config and container fields directly.
 */
package com.mirolin.universal.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class UniversalBanner {
    AdConfig config;
    private Context context;
    RelativeLayout container;

    private AdView admobView;
    private com.facebook.ads.AdView fanView;

    public UniversalBanner(Context context, AdConfig config, RelativeLayout container) {
        this.context = context;
        this.config = config;
        this.container = container;
    }

    /**
     * Only the first network is started here. The fallback is started by the failure listeners.
     */
    public void loadAd() {
        if (config.showAdmobFirst) {
            loadAdmobAd();
        } else {
            loadFanAd();
        }
    }

    /**
     * Both views may exist after a fallback, so each is destroyed if present.
     */
    public void onDestroy() {
        if (admobView != null) {
            admobView.destroy();
        }

        if (fanView != null) {
            fanView.destroy();
        }
    }

    /**
     * Only the AdMob view is paused and resumed here; the FAN view gets no pause or resume calls.
     */
    public void onPause() {
        if (admobView != null) {
            admobView.pause();
        }
    }

    public void onResume() {
        if (admobView != null) {
            admobView.resume();
        }
    }

    /**
     * A fresh AdMob view is built on every call, so a fallback or reload never reuses an older
     * view.
     */
    final void loadAdmobAd() {
        admobView = new AdView(context);
        admobView.setAdSize(AdSize.SMART_BANNER);
        admobView.setAdUnitId(config.admobID);
        admobView.setAdListener(new BannerAdmobListener(this));

        // Add the AdView to the view hierarchy.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        admobView.setLayoutParams(layoutParams);
        // Clearing the container first means a FAN view from an earlier attempt is replaced and
        // not stacked.
        container.removeAllViews();
        container.addView(admobView);

        // Create an ad request with the registered test devices.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Test devices are read from the shared registry at request time, so devices added after
        // this call do not affect this request.
        if (AdsRegistry.getInstance().admobTestDevices != null) {
            for (String testDevice : AdsRegistry.getInstance().admobTestDevices) {
                adRequestBuilder.addTestDevice(testDevice);
            }
        }

        // Start loading the ad.
        AdRequest adRequest = adRequestBuilder.build();
        admobView.loadAd(adRequest);
    }

    /**
     * Package-private so the AdMob listener can call it as a fallback.
     */
    final void loadFanAd() {
        // Create a banner's ad view.
        fanView = new com.facebook.ads.AdView(context, config.fanID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        fanView.setAdListener(new BannerFanListener(this));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fanView.setLayoutParams(layoutParams);

        // Initiate a request to load an ad.
        fanView.loadAd();

        // The container is swapped only after loading starts, and the listener's onAdLoaded makes
        // it visible.
        container.removeAllViews();
        container.addView(fanView);
    }
}
