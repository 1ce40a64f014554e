/*
 * Keeps one Facebook interstitial in a process-wide singleton. init creates the ad and starts its
 * load. showInterstitialAd shows the ad when it is ready; otherwise it requests a new load and
 * calls the close listener at once, so the caller continues either way. InterstitialFbListener
 * receives this instance and shares closeListener and closeNotified with it. release destroys the
 * ad and drops the singleton, so a fresh instance needs init again.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

/*
    facebook interstitial ad wrapper
 */
public class InterstitialFbUtils {
    private static InterstitialFbUtils instance;
    /**
     * These two fields are package-private so that InterstitialFbListener, which holds this
     * instance, can read and change them.
     */
    AdCloseListener closeListener;
    boolean closeNotified = false;
    private InterstitialAd interstitialAd;
    private int showState = 0;

    public static InterstitialFbUtils getInstance() {
        if (instance == null)
            instance = new InterstitialFbUtils();
        return instance;
    }

    /*
    되는지 검사
     */
    public boolean canShowInterstitialAd() {
        // An ad that is loaded but invalidated counts as unavailable, so neither case shows.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    public void init(Context context) {
        AudienceNetworkAds.initialize(context);
        interstitialAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialFbListener(this));
        preloadAd();
    }

    public void release() {
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = null;
        closeListener = null;
        closeNotified = false;
        showState = 0;
        // Clearing instance makes the next getInstance return a new object that holds no ad until
        // init runs.
        instance = null;
    }

    /*
    광고 보여주기
     */
    public void showInterstitialAd(AdCloseListener closedListener) {
        if (canShowInterstitialAd()) {
            // The flag is reset and the listener stored before show, so the callbacks for this
            // showing see fresh state.
            closeNotified = false;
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
        // The load is skipped only when an ad is already loaded. Exceptions from loadAd are logged
        // and swallowed.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

}
