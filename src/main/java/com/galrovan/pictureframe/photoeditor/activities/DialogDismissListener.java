/*
 * Click listener that only dismisses HomeActivity's exit dialog, so the activity keeps running.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final HomeActivity activity;

    DialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
