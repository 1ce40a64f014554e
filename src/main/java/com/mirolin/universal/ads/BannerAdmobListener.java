/*
 * Reacts to AdMob banner events by showing the banner container or deciding the next step after a
 * failure.
 */
package com.mirolin.universal.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdmobListener extends AdListener {
    final UniversalBanner banner;

    BannerAdmobListener(UniversalBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        banner.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // AdMob failing while it was first falls back to FAN. Otherwise AdMob was already the
        // fallback after FAN failed, so both networks failed and the container is hidden.
        if (banner.config.showAdmobFirst) {
            banner.loadFanAd();
        } else {
            banner.container.setVisibility(View.GONE);
        }
    }

}
