/*
 * Ad listener tied to a FrameChooserActivity; its failure callback only runs the parent
 * AdsListener behaviour and adds nothing of its own.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.AdsListener;

class FrameChooserAdListener extends AdsListener {
    final FrameChooserActivity activity;

    FrameChooserAdListener(FrameChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        super.onAdFailed();

    }
}
