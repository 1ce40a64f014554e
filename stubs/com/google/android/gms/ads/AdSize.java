/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): see the README.
 */
package com.google.android.gms.ads;

/**
 * Banner sizes; only the height is used, as the banner fills the width its layout gives it.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize SMART_BANNER = new AdSize(50);

    /** Height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
