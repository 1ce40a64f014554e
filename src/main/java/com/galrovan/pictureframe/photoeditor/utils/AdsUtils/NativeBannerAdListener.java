/*
 * Renders a Facebook native banner ad into a NativeAdLayout once the expected ad loads, using the
 * SDK's HEIGHT_120 template with fixed colours, and adds an AdOptionsView. Errors and the other
 * events are ignored, and no AdsListener is told anything.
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

final class NativeBannerAdListener implements NativeAdListener {
    final NativeBannerAd ad;
    final Activity activity;
    final NativeAdLayout container;

    NativeBannerAdListener(NativeBannerAd ad, Activity activity, NativeAdLayout container) {
        this.ad = ad;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Load callbacks for any other ad object are ignored.
        if (this.ad != ad) {
            return;
        }

        // These attributes style only the template rendered below, not the inflated
        // native_banner_ad_unit layout.
        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                .setBackgroundColor(Color.WHITE)
                .setTitleTextColor(0xFF4E5665)
                .setDescriptionTextColor(0xFF90949C)
                .setButtonBorderColor(0xFF4080FF)
                .setButtonTextColor(Color.WHITE)
                .setButtonColor(0xFF4080FF);

        // Views registered earlier for this ad are released before the new view is rendered.
        this.ad.unregisterView();
        // render builds a complete view on its own, so this template, not the inflated layout, is
        // what goes into the container.
        View adView = NativeBannerAdView.render(activity, this.ad, NativeBannerAdView.Type.HEIGHT_120,
                nativeAdViewAttributes);

        // native_banner_ad_unit is inflated with attachToRoot false, so container only supplies
        // layout params; the layout must contain ad_choices_container.
        @SuppressLint("InflateParams") LinearLayout adLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_banner_ad_unit,
                container, false);
        FrameLayout choicesLayout = adLayout.findViewById(R.id.ad_choices_container);

        // With a null container nothing is shown, and the ad stays unregistered after the call
        // above.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);

            AdOptionsView adOptionsView = new AdOptionsView(activity,
                    this.ad, container,
                    AdOptionsView.Orientation.HORIZONTAL, 20);
            choicesLayout.removeAllViews();
            choicesLayout.addView(adOptionsView);

            // The container becomes visible only after its content has been replaced.
            container.setVisibility(View.VISIBLE);
        }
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
