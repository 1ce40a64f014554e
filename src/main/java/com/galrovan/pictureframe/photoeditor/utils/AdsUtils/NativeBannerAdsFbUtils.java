/*
 * Loads Facebook native banner ads into a NativeAdLayout and returns each ad at once, before
 * loading finishes, so the caller can pass it to destroy later. The five-argument
 * addNativeBannerAd uses NativeBannerLayoutListener with a chosen layout; the three-argument
 * overload uses NativeBannerAdListener, which takes no layout id and no AdsListener. bindAdViews
 * fills the text fields and registers the call-to-action button for taps.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.galrovan.pictureframe.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdsFbUtils {


    /*
    facebook native ad
     */
    public static NativeBannerAd addLargeNativeBannerAd(final Activity activity, NativeAdLayout adContainer, String placementId, final AdsListener listener) {
        // Uses the large layout and passes the caller's listener on.
        return addNativeBannerAd(activity, adContainer, R.layout.native_banner_ad_unit_large, placementId, listener);
    }

    /**
     * This overload gives its listener no layout id and no AdsListener, so failures are not
     * reported to the caller.
     */
    public static NativeBannerAd addNativeBannerAd(Activity activity, NativeAdLayout adContainer, String placementId) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        nativeBannerAd.setAdListener(new NativeBannerAdListener(nativeBannerAd, activity, adContainer));
        nativeBannerAd.loadAd();
        return nativeBannerAd;
    }

    public static NativeBannerAd addSmallNativeBannerAd(final Activity activity, NativeAdLayout adContainer, String placementId) {
        // Uses the small layout with a null listener, so a failed load is not reported.
        return addNativeBannerAd(activity, adContainer, R.layout.native_banner_ad_unit, placementId, null);
    }

    /**
     * The layout must contain every id looked up here, because none of the views is null-checked.
     */
    static void bindAdViews(NativeBannerAd ad, View adView) {
        //get views
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView adIconView = adView.findViewById(R.id.native_icon_view);
        Button adCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        adCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        adCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        adTitle.setText(ad.getAdvertiserName());
        adSocialContext.setText(ad.getAdSocialContext());

        // Only the call-to-action button is clickable. The icon is passed to
        // registerViewForInteraction as the icon view but is not in this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adCallToAction);

        // Registering a touch to the ad
        ad.registerViewForInteraction(adView, adIconView, clickableViews);

        // The label text is fixed here and does not come from the ad.
        sponsoredLabel.setText("Sponsored");
    }

    public static void destroy(NativeBannerAd ad) {
        if (ad != null) {
            // The view is unregistered before the ad is destroyed, and a null ad is ignored.
            ad.unregisterView();
            ad.destroy();
        }
    }

    /**
     * Returns before loading finishes. Keep the result so it can be passed to destroy. The listener
     * may be null; it is told of a failed load.
     */
    public static NativeBannerAd addNativeBannerAd(Activity activity, NativeAdLayout adContainer, int layoutId, String placementId, AdsListener listener) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        nativeBannerAd.setAdListener(new NativeBannerLayoutListener(nativeBannerAd, activity, layoutId, adContainer, listener));
        nativeBannerAd.loadAd();
        return nativeBannerAd;
    }
}
