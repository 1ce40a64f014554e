/*
 * Holds global ad setup shared by banners and interstitials. initialize stores the FAN app id in
 * AdsRegistry, and the chained add methods register test devices that later ad requests read.
 */
package com.mirolin.universal.ads;

import android.content.Context;

import com.facebook.ads.AdSettings;

public class UniversalAdsCenter {
    private static UniversalAdsCenter instance;
    private static Context appContext;

    private UniversalAdsCenter() {}

    /**
     * The instance is created on the first call and reused after that.
     */
    public static UniversalAdsCenter getInstance() {
        if (instance == null) {
            instance = new UniversalAdsCenter();
        }

        return instance;
    }

    /**
     * Static, so it can run before getInstance.
     */
    public static void initialize(Context context, String fanAppId) {
        appContext = context;
        AdsRegistry.getInstance().appId = fanAppId;
    }

    public UniversalAdsCenter addAdmobTestDevice(String testDevice) {
        AdsRegistry.getInstance().admobTestDevices.add(testDevice);
        return this;
    }

    /**
     * FAN devices are also handed to AdSettings right away. AdMob devices only go into the
     * registry and are applied each time an AdMob request is built.
     */
    public UniversalAdsCenter addFANTestDevice(String testDevice) {
        AdsRegistry.getInstance().fanTestDevices.add(testDevice);

        AdSettings.addTestDevice(testDevice);
        return this;
    }
}
