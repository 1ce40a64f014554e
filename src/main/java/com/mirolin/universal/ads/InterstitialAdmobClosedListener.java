/*
 * Runs the caller's pending callback once a shown AdMob interstitial is closed.
 */
package com.mirolin.universal.ads;

import com.google.android.gms.ads.AdListener;

class InterstitialAdmobClosedListener extends AdListener {
    final UniversalInterstitial interstitial;

    InterstitialAdmobClosedListener(UniversalInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClosed() {
        // The callback is null when showAd received none, and then closing does nothing more.
        if (interstitial.callback != null) {
            interstitial.callback.doNext();
        }
    }
}
