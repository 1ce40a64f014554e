/*
 * Requests an AdMob banner using the app-wide unit ID and a default request. init starts the
 * Mobile Ads SDK with the app ID from AppConstant; addBanner does not call it.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.galrovan.pictureframe.photoeditor.utils.AppConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * AdMob banner. The view goes to BannerUtilsListener together with the container, and that
 * listener decides when it is shown.
 */
public class BannerUtils {
    public static void addBanner(Context context, final ViewGroup container, final AdsListener listener) {
        // A new AdView is built on every call, and it is handed only to the listener and the SDK.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstant.ADMOB_BANNER_ID);
        adView.setAdListener(new BannerUtilsListener(adView, container, listener));
        // The request carries no targeting or test-device settings, because buildAdRequest returns
        // a plain default request.
        adView.loadAd(buildAdRequest());
    }

    private static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static void init(Context context) {
        // This uses the initialize overload that takes the app ID string.
        MobileAds.initialize(context, AppConstant.ADMOB_APP_ID);
    }
}
