/*
 * Loads Facebook native ads into a large or a small layout and returns the NativeAd at once,
 * before loading finishes, so the caller can later pass it to destroy. NativeAdLoadListener
 * receives the container, the layout id and the activity for the load. bindAdViews fills an ad
 * view's text fields, registers the clickable parts and tags each component.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.galrovan.pictureframe.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsFbUtils {


    /*
    facebook native ad
     */
    public static NativeAd addLargeNativeAd(final Activity activity, final ViewGroup container, String placementId, final AdsListener listener) {
        // The large and small variants differ only in the layout resource passed on.
        return loadNativeAd(activity, container, R.layout.layout_large_native_ads_fb, placementId, listener);
    }

    public static NativeAd addSmallNativeAd(final Activity activity, final ViewGroup container, String placementId, final AdsListener listener) {
        return loadNativeAd(activity, container, R.layout.layout_small_native_ads_fb, placementId, listener);
    }

    /**
     * The layout must contain every id looked up here, because none of the views is null-checked.
     */
    static void bindAdViews(NativeAd ad, View adView) {
        //get views
        MediaView mediaIcon = adView.findViewById(R.id.ad_app_icon);
        TextView title = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView subtitle = adView.findViewById(R.id.ad_advertiser);
        TextView cta = adView.findViewById(R.id.ad_call_to_action);
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        cta.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        cta.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // The title view shows the advertiser name, and the ad_advertiser view below gets the
        // social context.
        title.setText(ad.getAdvertiserName());
        body.setText(ad.getAdBodyText());
        subtitle.setText(ad.getAdSocialContext());

        // Only the icon, the media and the call-to-action button respond to taps; the title and
        // body text do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mediaIcon);
        clickableViews.add(mediaView);
        clickableViews.add(cta);

        // The arguments are the whole ad view, the view that plays the media, the icon view, and
        // the list of clickable views built above.
        ad.registerViewForInteraction(
                adView,
                mediaView,
                mediaIcon,
                clickableViews);

        // The subtitle is the one bound view that is left untagged.
        NativeAdBase.NativeComponentTag.tagView(mediaIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(title, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(body, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(cta, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    public static void destroy(NativeAd nativeAd) {
        if (nativeAd != null) {
            // The view is unregistered before the ad is destroyed, and a null ad is ignored.
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
    }

    /**
     * NativeAdLoadListener holds all callbacks for this load, including any report to the optional
     * AdsListener.
     */
    private static NativeAd loadNativeAd(final Activity activity, final ViewGroup container, int layoutId, String placementId, final AdsListener listener) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdLoadListener(listener, nativeAd, container, layoutId, activity));
        nativeAd.loadAd();
        return nativeAd;
    }
}
