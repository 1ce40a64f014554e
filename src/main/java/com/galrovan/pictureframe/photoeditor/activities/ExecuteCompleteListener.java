/*
 * Async-task completion callback that ignores any values passed back and tells FrameMakerActivity
 * to run showShareAfterAd once the task reports it has finished.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.asynctasks.OnExecuteCompleteListener;

class ExecuteCompleteListener implements OnExecuteCompleteListener {
    final FrameMakerActivity activity;

    ExecuteCompleteListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExecuteComplete(Object... params) {
        activity.showShareAfterAd();
    }
}
