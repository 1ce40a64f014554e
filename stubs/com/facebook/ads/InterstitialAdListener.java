/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README.
 */
package com.facebook.ads;

/**
 * Callbacks of an interstitial: show() reports displayed, then dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
