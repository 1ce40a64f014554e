/*
 * Keeps one AdMob interstitial in a process-wide singleton. init starts the SDK, creates the ad
 * with a unit ID and starts loading it. showInterstitialAd shows the ad when it is loaded;
 * otherwise it requests a new load and calls the close listener at once, so the caller continues
 * either way. InterstitialUtilsListener receives this instance and shares its package-private
 * fields.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.content.Context;

import com.galrovan.pictureframe.photoeditor.utils.AppConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/*
    admob interstitial ad wrapper
 */
public class InterstitialUtils {
    /**
     * AdMob interstitial singleton. closeListener and loadRetried are package-private for
     * InterstitialUtilsListener, which receives this instance.
     */
    private static InterstitialUtils instance;
    AdCloseListener closeListener;
    boolean loadRetried = false;
    private InterstitialAd interstitialAd;
    private int showState = 0;

    public static InterstitialUtils getInstance() {
        if (instance == null)
            instance = new InterstitialUtils();
        return instance;
    }

    /*
    되는지 검사
     */
    public boolean canShowInterstitialAd() {
        // Only isLoaded matters here; an ad that is still loading counts as not ready.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Any earlier ad on this instance is replaced, and its listener is no longer attached to the
     * new ad.
     */
    public void init(Context context, String appID, String adID) {
        MobileAds.initialize(context, appID);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adID);
        interstitialAd.setAdListener(new InterstitialUtilsListener(this));
        preloadAd();
    }

    public void init(Context context) {
        // Uses the app and interstitial IDs from AppConstant.
        init(context, AppConstant.ADMOB_APP_ID, AppConstant.ADMOB_INTERSTITIAL_ID);
    }

    public void release() {
        // The ad is only dropped, and clearing instance makes the next getInstance start empty
        // until init runs.
        interstitialAd = null;
        closeListener = null;
        loadRetried = false;
        showState = 0;
        instance = null;
    }

    /*
    광고 보여주기
     */
    public void showInterstitialAd(AdCloseListener closedListener) {
        if (canShowInterstitialAd()) {
            // The retry flag and the listener are set before show, so the listener's callbacks for
            // this showing see them.
            loadRetried = false;
            closeListener = closedListener;
            interstitialAd.show();
            showState = 1;
        } else {
            // When no ad is ready, a load is requested for next time and the caller is released
            // synchronously.
            preloadAd();
            if (closedListener != null)
                closedListener.onAdClosed();
        }
    }

    final void preloadAd() {
        // No request is made while a load is in progress or done, which avoids duplicate loads.
        // Exceptions are logged and swallowed.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded())
            try {
                interstitialAd.loadAd(buildAdRequest());
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

}
