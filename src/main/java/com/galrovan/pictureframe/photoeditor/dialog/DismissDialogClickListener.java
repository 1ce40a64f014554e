/*
 * Dialog button listener whose click dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final SavePhotoClickListener savePhotoClickListener;

    DismissDialogClickListener(SavePhotoClickListener savePhotoClickListener) {
        this.savePhotoClickListener = savePhotoClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dismisses the clicked dialog.
        dialog.dismiss();
    }
}
