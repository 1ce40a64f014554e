/*
 * Handles FAN interstitial loading. On an error it starts loading AdMob when FAN was the first
 * choice, and it ignores every other event.
 */
package com.mirolin.universal.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialFanListener implements InterstitialAdListener {
    final UniversalInterstitial interstitial;

    InterstitialFanListener(UniversalInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // If FAN was already the fallback after AdMob, its error stops the load chain without
        // notifying anyone.
        if (!interstitial.config.showAdmobFirst) {
            interstitial.loadAdmobAd();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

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
