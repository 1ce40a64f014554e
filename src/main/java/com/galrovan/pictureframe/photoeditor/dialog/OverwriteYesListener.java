/*
 * Handles the Yes button of the overwrite prompt by closing the prompt and starting the save.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.content.DialogInterface;

class OverwriteYesListener implements DialogInterface.OnClickListener {
    final SavePhotoClickListener savePhotoClickListener;

    OverwriteYesListener(SavePhotoClickListener savePhotoClickListener) {
        this.savePhotoClickListener = savePhotoClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Reaches the save dialog through the save-click listener that created this listener.
        savePhotoClickListener.dialog.executeSave();
    }
}
