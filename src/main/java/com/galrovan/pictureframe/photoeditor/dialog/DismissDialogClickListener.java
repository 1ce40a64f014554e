package com.galrovan.pictureframe.photoeditor.dialog;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final SavePhotoClickListener dialog;

    DismissDialogClickListener(SavePhotoClickListener savePhotoClickListener) {
        this.dialog = savePhotoClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parameter hides the field; this dismisses the clicked dialog.
        dialog.dismiss();
    }
}
