package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialFbListener implements InterstitialAdListener {
    final InterstitialFbUtils utils;

    InterstitialFbListener(InterstitialFbUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only the first error while closeNotified is false tells the caller the ad closed (an ad
        // that fails once shown is never dismissed) and triggers preloadAd; later errors do
        // nothing, which keeps a failing load from retrying in a loop.
        if (!utils.closeNotified) {
            utils.closeNotified = true;
            if (utils.closeListener != null) {
                utils.closeListener.onAdClosed();
            }
            utils.preloadAd();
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

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The caller hears about the dismissal before the next ad is requested. The listener is
        // then dropped, so a later load error does not call it again.
        if (utils.closeListener != null) {
            utils.closeListener.onAdClosed();
        }
        utils.closeListener = null;

        utils.preloadAd();
    }
}
