/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README. Test mode only: no
 * network, no placement id checks.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial. loadAd answers on the main thread with a loaded test ad, which stays loaded until it is
 * shown. show() reports displayed, then dismissed, on the main thread, and the ad is no longer loaded
 * until the next load. destroy ends it: nothing more is reported and it is invalidated.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (destroyed) {
            return;
        }
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Returns false, and reports nothing, when no ad is loaded. The listener set at the time of the
     * callbacks is the one told.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}
