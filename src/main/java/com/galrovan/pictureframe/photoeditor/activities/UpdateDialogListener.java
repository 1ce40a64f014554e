/*
 * Handles the update dialog's buttons: positive passes the activity and its package name to
 * CommonUtil.likeApp, and negative dismisses the dialog that UpdateCheckListener stored in
 * alertDialog.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import com.galrovan.pictureframe.photoeditor.utils.CommonUtil;
import com.galrovan.pictureframe.photoeditor.utils.DialogUtil;

class UpdateDialogListener implements DialogUtil.DialogListener {
    final UpdateCheckListener updateListener;

    UpdateDialogListener(UpdateCheckListener updateCheckListener) {
        this.updateListener = updateCheckListener;
    }

    @Override
    public void positive() {
        CommonUtil.likeApp(updateListener.activity, updateListener.activity.getPackageName());
    }

    @Override
    public void negative() {
        updateListener.activity.alertDialog.dismiss();
    }
}
