/*
 * Ads listener for FrameMakerActivity whose failure hook only runs the base AdsListener behaviour
 * and adds nothing of its own.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdsListener;

class FrameMakerAdsListener extends AdsListener {
    final FrameMakerActivity activity;

    FrameMakerAdsListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
    }
}
