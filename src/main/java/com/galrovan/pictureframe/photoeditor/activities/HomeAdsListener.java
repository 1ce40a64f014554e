/*
 * Ads listener for HomeActivity whose failure hook only runs the base AdsListener behaviour.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdsListener;

class HomeAdsListener extends AdsListener {

    final HomeActivity activity;

    HomeAdsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
    }
}
