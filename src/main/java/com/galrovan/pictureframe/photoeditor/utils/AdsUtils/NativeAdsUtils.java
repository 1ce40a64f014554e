package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * AdMob native ads, shown in layout_admob_native_ad.
 */
public class NativeAdsUtils {

    /**
     * Returns before the ad loads, so the result is slot 0 as it is then, usually null;
     * UnifiedNativeAdLoadListener fills the slot and puts the ad into the container once loaded.
     * Clicks reach the listener through AdClickForwarder.
     */
    public static UnifiedNativeAd addLargeNativeAd(final Activity activity, final RelativeLayout container, final AdsListener listener) {
        UnifiedNativeAd[] ads = new UnifiedNativeAd[1];
        AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_ADMOB_NATIVE_ID")
                .forUnifiedNativeAd(new UnifiedNativeAdLoadListener(ads, activity, R.layout.layout_admob_native_ad, container))
                .withAdListener(new AdClickForwarder(listener))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        return ads[0];
    }

    /**
     * The layout must contain the four ad_* views, which are used without a null check.
     */
    static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        TextView advertiser = adView.findViewById(R.id.ad_advertiser);

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setAdvertiserView(advertiser);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        advertiser.setText(nativeAd.getAdvertiser());

        // The asset views must be set before the ad, which registers them.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoEndCallback());
    }

    /**
     * A null ad is ignored.
     */
    public static void destroy(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
