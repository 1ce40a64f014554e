/*
 * Dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed, leaving FrameMakerActivity open.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FrameMakerActivity activity;

    DismissDialogListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
