/*
 * Drives a banner AdView's lifecycle: on load it moves the view into the given container, on
 * failure it tells the optional AdsListener, and on open it hides the container and reports the
 * open as a click.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerUtilsListener extends AdListener {
    final AdView adView;
    final ViewGroup container;
    final AdsListener listener;

    BannerUtilsListener(AdView adView, ViewGroup container, AdsListener listener) {
        this.adView = adView;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A View can have only one parent, so the banner is detached from any earlier parent
        // before it is added; otherwise addView throws.
        ViewParent parent = adView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(adView);
        }

        container.addView(adView);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        container.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
