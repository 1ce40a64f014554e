/*
 * Ad listener for StickerChooserActivity; it keeps the activity, and its onAdFailed only runs the
 * base AdsListener behaviour.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdsListener;

class StickerChooserAdsListener extends AdsListener {
    final StickerChooserActivity activity;

    StickerChooserAdsListener(StickerChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();
    }
}
