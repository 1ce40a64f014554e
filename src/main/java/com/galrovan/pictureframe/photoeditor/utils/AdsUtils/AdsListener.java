/*
 * Empty base class for ad callbacks, with one onAdLoaded overload per network. Callers subclass it
 * and override only the events they care about, because every method does nothing by default.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdsListener {

    //for admob native ads
    public void onAdLoaded(UnifiedNativeAd admobAd) {
    }

    //for facebook native ads
    public void onAdLoaded(NativeAd fbAd) {
    }

    public void onAdClicked() {

    }

    /**
     * BannerAdListener calls this when a Facebook banner reports a load error.
     */
    public void onAdFailed() {

    }

    public void onAdClosed() {
    }
}
