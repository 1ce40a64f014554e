/*
 * Serves one interstitial from Facebook or AdMob through a singleton. showInterstitialAd tries
 * Facebook first, then AdMob, and otherwise requests a new Facebook load and calls the close
 * listener immediately. init creates both ads but starts only the Facebook load. preloadFb and
 * preloadAdmob are package-private, so the two listener classes that receive this instance can
 * trigger reloads. closeListener and fallbackStarted are shared with those listeners the same way.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.galrovan.pictureframe.photoeditor.utils.AppConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InterstitialMediation {

    private static InterstitialMediation instance;
    private InterstitialAd fbAd;
    private com.google.android.gms.ads.InterstitialAd admobAd;
    AdCloseListener closeListener;
    boolean fallbackStarted = false;

    public static InterstitialMediation getInstance() {
        if (instance == null)
            instance = new InterstitialMediation();
        return instance;
    }

    /*
    되는지 검사
     */
    public boolean canShowInterstitialAdmob() {
        // AdMob is judged only by isLoaded, with no invalidated check as on the Facebook side.
        return admobAd != null && admobAd.isLoaded();
    }

    public boolean canShowInterstitialFb() {
        return fbAd != null && fbAd.isAdLoaded() && !fbAd.isAdInvalidated();
    }

    public void init(Context context) {
        // initFb has already requested the Facebook load, and it is requested again here. The
        // AdMob ad is set up but not loaded.
        initFb(context);
        initAdmob(context);
        preloadFb();
    }

    public void release() {
        if (fbAd != null) {
            fbAd.destroy();
            fbAd = null;
        }
        // The AdMob ad is dropped without any destroy call, and clearing instance forces a new
        // singleton on the next getInstance.
        admobAd = null;
        closeListener = null;
        fallbackStarted = false;
        instance = null;
    }

    /*
    광고 보여주기
     */
    public void showInterstitialAd(AdCloseListener closedListener) {
        // Example: if the Facebook load failed but AdMob has loaded, this check fails and the
        // AdMob ad shows. If neither is ready, no ad shows and closedListener runs before this
        // method returns.
        if (canShowInterstitialFb()) {
            fallbackStarted = false;
            closeListener = closedListener;
            fbAd.show();
            return;
        }
        if (canShowInterstitialAdmob()) {
            fallbackStarted = false;
            closeListener = closedListener;
            admobAd.show();
            return;
        }
        // Only the Facebook ad is reloaded on this path.
        preloadFb();
        if (closedListener != null)
            closedListener.onAdClosed();
    }

    private void initFb(Context context) {
        AudienceNetworkAds.initialize(context);
        fbAd = new InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        fbAd.setAdListener(new MediationFbInterstitialListener(this));
        preloadFb();
    }

    final void preloadFb() {
        if (fbAd != null && !fbAd.isAdLoaded())
            try {
                fbAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void initAdmob(Context context) {
        MobileAds.initialize(context, AppConstant.ADMOB_APP_ID);
        admobAd = new com.google.android.gms.ads.InterstitialAd(context);
        admobAd.setAdUnitId(AppConstant.ADMOB_INTERSTITIAL_ID);
        admobAd.setAdListener(new MediationInterstitialListener(this));
    }

    final void preloadAdmob() {
        // Skipping while a load is in progress or already done keeps repeated calls from stacking
        // requests.
        if (admobAd != null && !admobAd.isLoading() && !admobAd.isLoaded())
            try {
                admobAd.loadAd(buildAdRequest());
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
