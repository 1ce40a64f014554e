/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which can't be had here: see the README.
 * Test mode only: no network, no ad unit id checks.
 */
package com.google.android.gms.ads;

/**
 * Ad callbacks with empty bodies; every callback comes on the main thread. The stand-in never reports
 * a failure itself; tests call onAdFailedToLoad on the project's listeners directly.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
