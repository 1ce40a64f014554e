/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): see the README. Test mode only: no
 * network, no placement id checks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Native ad (see NativeAdBase for its behaviour). Its body text is "Test ad body"; the media view shows
 * "Test media" and the icon view "Icon" once registered.
 */
public class NativeAd extends NativeAdBase {
    static final String BODY = "Test ad body";

    public NativeAd(Context context, String placementId) {
    }

    public String getAdBodyText() {
        return loaded ? BODY : null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView,
                                           List<View> clickableViews) {
        register(mediaView, adIconView, clickableViews);
    }
}
