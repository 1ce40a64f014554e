/*
 * Reacts to an AdMob interstitial held by InterstitialUtils: a close is passed to its
 * closeListener and a new ad is requested, and a load failure gets one retry.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.google.android.gms.ads.AdListener;

class InterstitialUtilsListener extends AdListener {
    final InterstitialUtils utils;

    InterstitialUtilsListener(InterstitialUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (utils.closeListener != null) {
            utils.closeListener.onAdClosed();
        }
        // A close always triggers a fresh load, whether or not a close listener was set.
        utils.preloadAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        // Only the first failure while loadRetried is false retries with preloadAd; later
        // failures are dropped.
        if (!utils.loadRetried) {
            utils.loadRetried = true;
            utils.preloadAd();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
