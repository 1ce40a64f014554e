/*
 * Handles a Facebook native ad's load result: once the expected ad arrives it inflates the
 * caller's layout into the container, adds an AdOptionsView and binds the ad's fields. It then
 * hands the ad to the optional AdsListener, and errors are forwarded as onAdFailed.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.galrovan.pictureframe.photoeditor.R;

final class NativeAdLoadListener implements NativeAdListener {
    final AdsListener listener;
    final NativeAd ad;
    final ViewGroup container;
    final int layoutId;
    final Activity activity;

    NativeAdLoadListener(AdsListener listener, NativeAd ad, ViewGroup container, int layoutId, Activity activity) {
        this.listener = listener;
        this.ad = ad;
        this.container = container;
        this.layoutId = layoutId;
        this.activity = activity;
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

    @Override
    public void onAdLoaded(Ad ad) {
        // Events can arrive for other ad objects; only the ad this listener was built for is
        // rendered.
        if (this.ad != ad) {
            return;
        }
        // Any earlier view registration is dropped before the ad is bound to a freshly inflated
        // layout.
        this.ad.unregisterView();
        // A layoutId of -1 or a null container skips all rendering, yet the listener below is
        // still given the loaded ad.
        if (container != null && layoutId != -1) {
            // The layout's root must be a NativeAdLayout that contains ad_choices_container, or
            // the cast or the later removeAllViews fails.
            NativeAdLayout adLayout = (NativeAdLayout) activity.getLayoutInflater().inflate(layoutId, null);
            FrameLayout choicesLayout = adLayout.findViewById(R.id.ad_choices_container);

            if (container != null) {
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(adLayout);
            }

            AdOptionsView adOptionsView = new AdOptionsView(activity, this.ad, adLayout);
            choicesLayout.removeAllViews();
            choicesLayout.addView(adOptionsView, 0);

            NativeAdsFbUtils.bindAdViews(this.ad, adLayout);
        }
        if (listener != null) {
            listener.onAdLoaded(this.ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
