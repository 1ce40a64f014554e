package com.mirolin.universal.ads;

/**
 * What to do after an interstitial: called when it closes, or at once when none is shown.
 */
public interface AdCallback {
    void doNext();
}
