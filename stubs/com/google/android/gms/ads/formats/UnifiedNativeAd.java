/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats): see the README.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

/**
 * A loaded test native ad with fixed texts: headline "Test Ad", body "Test ad body", call to action
 * "Install", advertiser "Test advertiser". Made by AdLoader, which passes its AdListener: a click on a
 * view of a UnifiedNativeAdView showing this ad is reported there as onAdClicked until the ad is
 * destroyed.
 */
public class UnifiedNativeAd {
    static final String HEADLINE = "Test Ad";
    static final String BODY = "Test ad body";
    static final String CALL_TO_ACTION = "Install";
    static final String ADVERTISER = "Test advertiser";

    private final AdListener adListener;
    private final VideoController videoController = new VideoController();
    private boolean destroyed;

    public UnifiedNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return HEADLINE;
    }

    public String getBody() {
        return BODY;
    }

    public String getCallToAction() {
        return CALL_TO_ACTION;
    }

    public String getAdvertiser() {
        return ADVERTISER;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
        destroyed = true;
    }

    final void reportClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
