/*
 * Runs the pending callback when a shown FAN interstitial is dismissed. Every other FAN event is
 * ignored.
 */
package com.mirolin.universal.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialFanDismissListener implements InterstitialAdListener {
    final UniversalInterstitial interstitial;

    InterstitialFanDismissListener(UniversalInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The callback set by the last showAd call is used, and a null callback means dismissal
        // triggers nothing.
        if (interstitial.callback != null) {
            interstitial.callback.doNext();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
