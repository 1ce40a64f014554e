/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): see the README.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The stand-in needs no set-up, so initializing does nothing.
 */
public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
