package com.galrovan.pictureframe.photoeditor.utils;

import android.content.Context;

public class PlayStoreUtils {

    /**
     * Opens this app's store page, where the user can rate it.
     */
    public static void gotoRateApp(Context context) {
        CommonUtil.likeApp(context, context.getPackageName());
    }
}
