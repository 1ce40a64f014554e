/*
 * Connects a Facebook banner's events to a layout. Once loaded, the banner view is moved into the
 * given container; a click hides that container; a load error is passed on to the optional
 * AdsListener as onAdFailed. No other AdsListener callback is invoked from here.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

final class BannerAdListener implements AdListener {
    final AdView adView;
    final ViewGroup container;
    final AdsListener adsListener;

    BannerAdListener(AdsListener adsListener, AdView adView, ViewGroup container) {
        this.adsListener = adsListener;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Detaching the view first is needed because ViewGroup.addView throws when the view
        // already has a parent, for example if onAdLoaded fires again after the banner was added.
        ViewParent parent = adView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The AdsListener may be null, and then load errors are dropped with nothing reported.
        if (adsListener != null)
            adsListener.onAdFailed();
    }
}
