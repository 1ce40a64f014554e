/*
 * Reacts to FAN banner events. It shows the container on success, and on error either falls back
 * to AdMob or hides the container.
 */
package com.mirolin.universal.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class BannerFanListener implements AdListener {
    final UniversalBanner banner;
    BannerFanListener(UniversalBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // If AdMob was first, FAN only runs as its fallback, so this error means both failed. If
        // FAN was first, AdMob gets a turn.
        if (banner.config.showAdmobFirst) {
            banner.container.setVisibility(View.GONE);
        } else {
            banner.loadAdmobAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        banner.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
