/*
 * Runs after a save finishes. It registers the written file with the media scanner, shows its full
 * path in a long toast, and then calls the dialog's success callback.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.widget.Toast;

import com.galrovan.pictureframe.photoeditor.asynctasks.OnExecuteCompleteListener;
import com.galrovan.pictureframe.photoeditor.utils.MediaScanUtils;

class SaveCompleteListener implements OnExecuteCompleteListener {
    final SavePhotoDialog dialog;

    SaveCompleteListener(SavePhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onExecuteComplete(Object... params) {
        MediaScanUtils.scanAndAddFiles(dialog.context, dialog.outputFile.getAbsolutePath());
        Toast.makeText(dialog.context, "saved to " + dialog.outputFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
        // The success callback is optional; the scan and toast happen whether or not one is set.
        if (dialog.saveSuccessListener != null)
            dialog.saveSuccessListener.onSaveSuccess();
    }
}
