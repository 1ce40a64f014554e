/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * The stand-in needs no set-up, so initializing does nothing.
 */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
