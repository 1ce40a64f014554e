/*
 * Starts a Facebook banner load for a placement and leaves it to BannerAdListener to put the view
 * into the container when it arrives. init starts the Audience Network SDK, and addBanner does not
 * call it itself.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

/*
facebook banner ad유니트
 */
public class BannerFbUtils {

    /*
        add banner to container once it is loaded
     */
    public static void addBanner(Context context, final ViewGroup container, String placementId, final AdsListener listener) {
        // The height is fixed at 50dp. The AdView is not returned, so the caller holds no handle
        // to it.
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new BannerAdListener(listener, adView, container));
        adView.loadAd();
    }

    public static void init(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
