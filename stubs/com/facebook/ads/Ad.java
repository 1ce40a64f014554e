/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which can't be had here: see the
 * README. Test mode only: no network, no placement id checks.
 */
package com.facebook.ads;

/**
 * What every ad is: it loads, can be destroyed, and is invalidated once destroyed.
 */
public interface Ad {
    void loadAd();

    void destroy();

    boolean isAdInvalidated();
}
