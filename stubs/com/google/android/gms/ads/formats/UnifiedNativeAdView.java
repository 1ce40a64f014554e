/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats): see the README.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root of a native ad layout: a plain FrameLayout that is told which of its views show which
 * asset. setNativeAd makes those views report clicks to the ad. Layouts inflate it.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        View.OnClickListener reporter = new ClickReporter(ad);
        for (View v : new View[] {headlineView, bodyView, callToActionView, advertiserView}) {
            if (v != null) {
                v.setOnClickListener(reporter);
            }
        }
    }

    /** Reports a click on an asset view to the ad shown. */
    private static final class ClickReporter implements View.OnClickListener {
        private final UnifiedNativeAd ad;

        ClickReporter(UnifiedNativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            ad.reportClick();
        }
    }
}
