/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Renders a native banner ad as a template view.
 */
public class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    /**
     * A plain view of the type's height showing the ad's advertiser name ("Test Ad" once loaded) in the
     * attributes' title colour on their background colour.
     */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (type.height * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(attributes.backgroundColor);
        view.setTextColor(attributes.titleTextColor);
        view.setText(ad.getAdvertiserName());
        return view;
    }

    public enum Type {
        HEIGHT_120(120);

        /** Height in dp. */
        final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
