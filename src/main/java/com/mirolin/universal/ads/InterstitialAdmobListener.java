/*
 * Handles AdMob interstitial load failures by falling back to FAN when AdMob was tried first.
 */
package com.mirolin.universal.ads;

import com.google.android.gms.ads.AdListener;

class InterstitialAdmobListener extends AdListener {
    final UniversalInterstitial interstitial;

    InterstitialAdmobListener(UniversalInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // When AdMob was the fallback, a failure ends the chain here, and a later showAd reaches
        // callback.doNext with nothing loaded.
        if (interstitial.config.showAdmobFirst) {
            interstitial.loadFanAd();
        }
    }
}
