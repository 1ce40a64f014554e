/*
 * Dialog button handler that dismisses the dialog and then finishes FrameMakerActivity, whichever
 * button index it receives.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final FrameMakerActivity activity;

    DismissAndFinishListener(FrameMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
