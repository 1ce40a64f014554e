/*
 * Maps ResultPreviewActivity's buttons to its actions: save to gallery, share, open the frame
 * chooser, or close the screen; a tap on any other view id does nothing.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;

class ResultPreviewClickListener implements View.OnClickListener {
    final ResultPreviewActivity activity;

    ResultPreviewClickListener(ResultPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                activity.savePhotoToGallery();
                break;
            case R.id.btnShare:
                activity.sharePhoto();
                break;
            case R.id.btnFrame:
                activity.openFrameChooser();
                break;
            // Back only finishes this activity, returning to the screen that started it.
            case R.id.btnBack:
                activity.finish();
                break;
        }
    }
}
