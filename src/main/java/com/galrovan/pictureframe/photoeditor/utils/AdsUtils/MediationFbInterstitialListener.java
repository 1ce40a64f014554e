package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook's listener in InterstitialMediation; MediationInterstitialListener is AdMob's.
 */
class MediationFbInterstitialListener implements InterstitialAdListener {
    final InterstitialMediation mediation;

    MediationFbInterstitialListener(InterstitialMediation mediation) {
        this.mediation = mediation;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (mediation.closeListener != null) {
            mediation.closeListener.onAdClosed();
        }
        // After every dismissal, preloadFb runs so another ad is requested.
        mediation.preloadFb();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The fallbackStarted flag limits the AdMob fallback to the first error; later errors are
        // ignored.
        if (!mediation.fallbackStarted) {
            mediation.fallbackStarted = true;
            mediation.preloadAdmob();
        }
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
