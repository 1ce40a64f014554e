/*
 * Ad listener for ShareActivity; it keeps the activity, and on failure it only runs the base
 * AdsListener behaviour.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdsListener;

class ShareAdsListener extends AdsListener {

    final ShareActivity activity;

    ShareAdsListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
    }

}
