/*
 * Click listener for HomeActivity's exit dialog that dismisses the dialog and then finishes the
 * activity.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final HomeActivity activity;

    ExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
