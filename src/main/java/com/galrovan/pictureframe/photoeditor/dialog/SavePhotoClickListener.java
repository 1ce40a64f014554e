/*
 * Handles the save and share buttons of the photo-save dialog. Save turns the typed name into a
 * .jpeg file in the public directory and asks before overwriting an existing file. Share first
 * writes the dialog's bitmap to a cache file when there is one, then opens a share chooser on the
 * source path and closes the dialog.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;

import java.io.File;

class SavePhotoClickListener implements View.OnClickListener {
    final SavePhotoDialog dialog;

    SavePhotoClickListener(SavePhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btnSave:
                String fileName = dialog.fileNameEdit.getText().toString();
                // The suffix check ignores case, so "Beach.JPEG" is kept as typed while "beach"
                // becomes "beach.jpeg".
                if (!fileName.toLowerCase().endsWith(".jpeg"))
                    fileName += ".jpeg";
                File folder = StorageUtils.getPublicDirectory();
                // Stored on the dialog because the completion listener later reads outputFile from
                // there.
                dialog.outputFile = new File(folder, fileName);

                if (dialog.outputFile.exists()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(dialog.context)
                            .setMessage("The file name : " + fileName + " is exist. Do you want overwrite it?")
                            .setPositiveButton("Yes", new OverwriteYesListener(this))
                            .setNegativeButton("No", new DismissDialogClickListener(this))
                            .create();
                    alertDialog.show();
                } else
                    dialog.executeSave();

                break;
            case R.id.dialog_btnShare:
                if (dialog.fromBitmap) {
                    String name = dialog.fileNameEdit.getText().toString();
                    // Falls back to the app name when the field is empty, so the cache file still
                    // gets a base name.
                    File toDstDirectory = StorageUtils.newCacheFile(dialog.context, TextUtils.isEmpty(name) ? dialog.context.getString(R.string.app_name) : name);
                    StorageUtils.saveBitmap(dialog.bitmap, toDstDirectory);
                    // Replaces sourcePath so the chooser below shares the newly written cache
                    // file.
                    dialog.sourcePath = toDstDirectory.getAbsolutePath();
                }

                new ShareIntentsDialog.Builder(dialog.context)
                        .setImagePath(dialog.sourcePath)
                        .setDialogTitle(dialog.context.getResources().getString(R.string.sharedialog_title))
                        .build()
                        .show();

                dialog.dismiss();
                break;
        }
    }

}
