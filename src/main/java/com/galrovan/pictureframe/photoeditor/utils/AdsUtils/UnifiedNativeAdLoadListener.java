/*
 * Receives a loaded AdMob unified native ad, stores it for the caller and shows it by inflating
 * layoutId, filling it with NativeAdsUtils.populateUnifiedNativeAdView and replacing the
 * container's content.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class UnifiedNativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Shared one-element holder: the caller keeps the array and reads ads[0] after a load; each
     * load overwrites that slot, and an empty array fails.
     */
    final UnifiedNativeAd[] ads;
    final Activity activity;
    final int layoutId;
    final ViewGroup container;

    UnifiedNativeAdLoadListener(UnifiedNativeAd[] ads, Activity activity, int layoutId, ViewGroup container) {
        this.ads = ads;
        this.activity = activity;
        this.layoutId = layoutId;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ads[0] = unifiedNativeAd;
        @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(layoutId, null);
        NativeAdsUtils.populateUnifiedNativeAdView(unifiedNativeAd, adView);

        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(adView);
    }
}
