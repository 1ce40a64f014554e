/*
 * Video lifecycle callbacks whose end-of-video hook only defers to the base behaviour.
 */
package com.galrovan.pictureframe.photoeditor.utils.AdsUtils;

import com.google.android.gms.ads.VideoController;

final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
