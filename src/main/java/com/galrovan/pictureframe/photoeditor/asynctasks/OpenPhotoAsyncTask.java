/*
 * Decodes an image file off the main thread to a target size and shows it in an ImageView,
 * optionally with a progress dialog around the work. onPreExecute fills in the device size when
 * none was given and shows the dialog. doInBackground decodes into the bitmap field. onPostExecute
 * puts that bitmap in the view and dismisses the dialog. The view and dialog are held through weak
 * references, so the task does not keep them alive after their screen goes away.
 */
package com.galrovan.pictureframe.photoeditor.asynctasks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.utils.BitmapUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class OpenPhotoAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Written by doInBackground and read by onPostExecute; stays null if decoding failed.
     */
    private Bitmap bitmap;
    private int width;
    private int height;
    /**
     * Set only by the width/height constructor; without it, onPreExecute replaces width and height
     * with the device size.
     */
    private boolean sizeSpecified;

    private WeakReference<ImageView> imageViewRef;
    private String path;
    private WeakReference<ProgressDialog> dialogRef;

    public OpenPhotoAsyncTask(ImageView imageView, String path, ProgressDialog progressDialog) {
        imageViewRef = new WeakReference<>(imageView);
        this.path = path;
        this.dialogRef = new WeakReference<>(progressDialog);

    }

    /**
     * Without a dialog, dialogRef stays null and the show and dismiss steps are skipped.
     */
    public OpenPhotoAsyncTask(ImageView imageView, String path) {
        imageViewRef = new WeakReference<>(imageView);
        this.path = path;
        this.dialogRef = null;
    }

    public OpenPhotoAsyncTask(ImageView imageView, String path, int width, int height) {
        imageViewRef = new WeakReference<>(imageView);
        this.path = path;
        this.width = width;
        this.sizeSpecified = true;
        this.height = height;
        this.dialogRef = null;
    }

    @Override
    protected void onPreExecute() {
        if (sizeSpecified == false) {
            this.width = AppConfigs.getInstance().deviceW;
            this.height = AppConfigs.getInstance().deviceH;
        }
        if (dialogRef != null) {
            ProgressDialog progressDialog = dialogRef.get();
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // An IOException leaves bitmap null, so onPostExecute leaves the view unchanged.
            bitmap = BitmapUtils.decodeBitmap(path, width, height);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // The view is only touched when a bitmap was decoded and the view has not been collected.
        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                /**
                 * If an image view already had an image,
                 * its bitmap is recycled before the new one is set.
                 */
                Drawable current = imageView.getDrawable();
                if (current != null && current instanceof BitmapDrawable) {
                    ((BitmapDrawable) current).getBitmap().recycle();
                }
                imageView.setImageBitmap(bitmap);
                imageView.invalidate();
            }
        }
        // The dialog is dismissed even when decoding failed, so it never stays on screen after the
        // task ends.
        if (dialogRef != null) {
            ProgressDialog progressDialog = dialogRef.get();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

    }

}
