/*
 * Routes clicks on the frame maker's buttons to the matching FrameMakerActivity action, chosen by
 * view id; a click from a view whose id is not listed does nothing.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;

class FrameMakerClickListener implements View.OnClickListener {
    final FrameMakerActivity activity;

    FrameMakerClickListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resource ids are compile-time constants in the app module, which is what lets them serve
        // as case labels.
        switch (v.getId()) {
            case R.id.btnAddText:
                activity.showTypography();
                break;
            case R.id.btnEdit:
                activity.openEditor();
                break;
            case R.id.btnOpen:
                activity.pickPhoto();
                break;
            case R.id.btnSticker:
                activity.openStickerChooser();
                break;
            case R.id.btnSave:
                activity.saveImage();
                break;
            // Sharing uses its own save path rather than saveImage, so the two buttons can diverge
            // after the file is written.
            case R.id.btnShare:
                activity.saveImageForShare();
                break;
        }
    }
}
