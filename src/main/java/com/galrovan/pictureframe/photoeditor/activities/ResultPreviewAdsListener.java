/*
 * Ads listener for ResultPreviewActivity whose failure hook only runs the base AdsListener
 * behaviour, with no handling of its own.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdsListener;

class ResultPreviewAdsListener extends AdsListener {
    final ResultPreviewActivity activity;

    ResultPreviewAdsListener(ResultPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
    }
}
