package com.mirolin.universal.ads;

/**
 * Which network to try first and the ad ids of both. UniversalInterstitial flips showAdmobFirst after
 * each shown ad.
 */
public class AdConfig {
    public boolean showAdmobFirst;
    public String admobID;
    public String fanID;
}
