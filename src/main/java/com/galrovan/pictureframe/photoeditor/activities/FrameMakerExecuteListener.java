/*
 * Completion callback for a FrameMakerActivity task: it registers the saved file with the media
 * scanner and then moves the activity on to its share step.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.asynctasks.OnExecuteCompleteListener;
import com.galrovan.pictureframe.photoeditor.utils.MediaScanUtils;

class FrameMakerExecuteListener implements OnExecuteCompleteListener {
    final FrameMakerActivity activity;

    FrameMakerExecuteListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExecuteComplete(Object... params) {
        // Reads activity.savedFile, so the activity must set it before the task completes; the
        // callback's params are ignored.
        MediaScanUtils.scanAndAddFiles(activity, activity.savedFile.getAbsolutePath());
        activity.showShareAfterAd();
    }
}
