/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README. Test mode only: no
 * network, no placement id checks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Native banner ad (see NativeAdBase for its behaviour); the icon view shows "Icon" once registered.
 */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        register(null, adIconView, clickableViews);
    }
}
