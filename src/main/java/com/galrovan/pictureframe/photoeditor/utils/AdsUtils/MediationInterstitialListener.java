/*
 * Watches an AdMob interstitial owned by InterstitialMediation: a close is passed to its
 * closeListener, and both a close and the first load failure call preloadFb.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.google.android.gms.ads.AdListener;

class MediationInterstitialListener extends AdListener {
    final InterstitialMediation mediation;

    MediationInterstitialListener(InterstitialMediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (mediation.closeListener != null) {
            mediation.closeListener.onAdClosed();
        }
        // This call runs after every close, even with no close listener set, because
        // fallbackStarted limits only the failure path.
        mediation.preloadFb();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        // The fallbackStarted flag limits the preloadFb fallback to the first load failure; later
        // failures are ignored.
        if (!mediation.fallbackStarted) {
            mediation.fallbackStarted = true;
            mediation.preloadFb();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
