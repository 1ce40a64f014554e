/*
 * Handles a Facebook native banner ad's load by inflating the caller's layout into the
 * NativeAdLayout, attaching an AdOptionsView and then calling NativeBannerAdsFbUtils.bindAdViews
 * to fill in the ad's fields. Events for other ad objects are ignored, and errors reach onAdFailed
 * when a listener exists.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.galrovan.pictureframe.photoeditor.R;

/**
 * Like NativeBannerAdListener, but it shows the caller's layoutId layout in the container and
 * binds the ad's fields into it. The optional listener is told of an error.
 */
final class NativeBannerLayoutListener implements NativeAdListener {
    final NativeBannerAd ad;
    final Activity activity;
    final int layoutId;
    final NativeAdLayout container;
    final AdsListener listener;

    NativeBannerLayoutListener(NativeBannerAd ad, Activity activity, int layoutId, NativeAdLayout container, AdsListener listener) {
        this.ad = ad;
        this.activity = activity;
        this.layoutId = layoutId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (this.ad != ad) {
            return;
        }

        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.WHITE)
                .setTitleTextColor(0xFF4E5665)
                .setDescriptionTextColor(0xFF90949C)
                .setButtonBorderColor(0xFF4080FF)
                .setButtonTextColor(Color.WHITE)
                .setButtonColor(0xFF4080FF);

        NativeBannerAdView.render(activity, this.ad, NativeBannerAdView.Type.HEIGHT_120,
                nativeAdViewAttributes);
        this.ad.unregisterView();

        // layoutId must inflate to a LinearLayout containing ad_choices_container; inflating
        // against container with attachToRoot false only borrows its layout params.
        @SuppressLint("InflateParams") LinearLayout adLayout = (LinearLayout) activity.getLayoutInflater().inflate(layoutId,
                container, false);
        FrameLayout choicesLayout = adLayout.findViewById(R.id.ad_choices_container);

        // bindAdViews below runs whether or not this branch is taken.
        if (container != null) {
            // removeAllViews clears any earlier ad, so exactly one inflated layout sits in the
            // container.
            container.removeAllViews();
            container.addView(adLayout);
            this.ad.unregisterView();

            // The options view is tied to container, the NativeAdLayout, and placed in the
            // inflated layout's ad_choices_container slot.
            AdOptionsView adOptionsView = new AdOptionsView(activity,
                    this.ad, container,
                    AdOptionsView.Orientation.HORIZONTAL, 20);
            choicesLayout.removeAllViews();
            choicesLayout.addView(adOptionsView);

            container.setVisibility(View.VISIBLE);
        }
        // Binding is given the container, which by now holds the inflated layout, rather than
        // adLayout itself.
        NativeBannerAdsFbUtils.bindAdViews(this.ad, container);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
