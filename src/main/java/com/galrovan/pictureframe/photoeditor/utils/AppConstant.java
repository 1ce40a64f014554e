/*
 * Collects ad unit identifier strings for the AdMob and FAN SDKs as public static final fields,
 * grouped by SDK under the headings below.
 */
package com.galrovan.pictureframe.photoeditor.utils;

public class AppConstant {
    //SDK Admob
    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_BANNER_ID = "";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_NATIVE_ID = "";

//Admob id test
    public static final String ADMOB_BANNER_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADMOB_INTERSTITIAL_TEST = "ca-app-pub-3940256099942544/1033173712";
    public static final String ADMOB_NATIVE_TEST = "ca-app-pub-3940256099942544/2247696110";

//FAN SDK
    public static final String FAN_BANNER_ID = "YOUR_FAN_BANNER_ID";
    public static final String FAN_INTERSTITIAL_ID = "YOUR_FAN_INTERSTITIAL_ID";
    public static final String FAN_NATIVE_ID_HOME = "YOUR_FAN_NATIVE_ID_HOME";
    public static final String FAN_NATIVE_ID_SHARE = "YOUR_FAN_NATIVE_ID_SHARE";
    public static final String FAN_NATIVE_BANNER_ID_PREVIEW = "YOUR_FAN_NATIVE_BANNER_ID_PREVIEW";
    public static final String FAN_NATIVE_BANNER_ID_EDIT = "YOUR_FAN_NATIVE_BANNER_ID_EDIT";
    public static final String FAN_NATIVE_BANNER_ID_CHOOSE_FRAME = "YOUR_FAN_NATIVE_BANNER_ID_CHOOSE_FRAME";
    public static final String FAN_NATIVE_BANNER_ID_CHOOSE_STICKER = "YOUR_FAN_NATIVE_BANNER_ID_CHOOSE_STICKER";

}
