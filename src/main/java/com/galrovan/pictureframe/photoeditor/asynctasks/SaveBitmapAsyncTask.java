/*
 * Writes a bitmap to a file off the main thread and is configured through its Builder. The bitmap
 * is either an in-memory Bitmap given to the builder or, when none was given, one decoded from
 * sourcePath in the background. A progress dialog, if supplied, is shown before the work and
 * dismissed after it, and then the completion listener is notified.
 */
package com.galrovan.pictureframe.photoeditor.asynctasks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class SaveBitmapAsyncTask extends AsyncTask<Void,Void, Void> {

    private WeakReference<ProgressDialog> progressDialogRef;
    private String sourcePath;
    private OnExecuteCompleteListener listener;
    private File saveLocation;
    /**
     * True only when the builder received a non-null bitmap; otherwise doInBackground decodes
     * sourcePath.
     */
    private boolean useBitmapSource;
    private Bitmap bitmap;

    @Override
    protected void onPreExecute() {
        if (progressDialogRef != null) {
            ProgressDialog progressDialog = progressDialogRef.get();
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    /**
     * Collects the settings for the task; any setter may be skipped, and the task then gets null
     * for that field.
     */
    public static class Builder {

        private ProgressDialog progressDialog;
        private String sourcePath;
        private OnExecuteCompleteListener listener;
        private File saveLocation;
        private boolean hasBitmapSource;
        private Bitmap bitmap;

        public Builder() {

        }

        public Builder setSaveLocation(File file) {
            this.saveLocation = file;
            return this;
        }

        public Builder setProgressDialog(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            return this;
        }

        public Builder setSourcePath(String path) {
            this.sourcePath = path;
            return this;
        }

        public Builder setOnExecuteCompleteListener(OnExecuteCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null bitmap is ignored, which keeps the flag false, so a caller can pass its bitmap
         * field on every build and still fall back to sourcePath.
         */
        public Builder setBitmapSource(Bitmap bitmap) {
            if (bitmap != null) {
                this.bitmap = bitmap;
                hasBitmapSource = true;
            }
            return this;
        }

        public SaveBitmapAsyncTask build() {
            return new SaveBitmapAsyncTask(this);
        }

    }

    private SaveBitmapAsyncTask(Builder builder) {
        saveLocation = builder.saveLocation;
        // The reference wraps the dialog even when none was set; get() then returns null and both
        // dialog checks skip it.
        progressDialogRef = new WeakReference<>(builder.progressDialog);
        sourcePath = builder.sourcePath;
        listener = builder.listener;
        useBitmapSource = builder.hasBitmapSource;
        bitmap = builder.bitmap;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        if(useBitmapSource){
            StorageUtils.saveBitmap(bitmap, saveLocation);
        }else {
            // The source file is decoded at full resolution, with no sampling options.
            final Bitmap srcBitmap = BitmapFactory.decodeFile(sourcePath);
            StorageUtils.saveBitmap(srcBitmap, saveLocation);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (progressDialogRef != null) {
            ProgressDialog progressDialog = progressDialogRef.get();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // The listener runs on the main thread after the dialog is dismissed, and it receives no
        // data.
        if (listener != null) {
            listener.onExecuteComplete();
        }
    }
}
