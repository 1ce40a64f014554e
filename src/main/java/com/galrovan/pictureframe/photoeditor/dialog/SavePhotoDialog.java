/*
 * Dialog that previews an edited photo and offers Share and Save, with clicks handled by
 * SavePhotoClickListener. The photo comes either from a Bitmap or from a file path, and fromBitmap
 * records which one. onCreate picks a unique output file name in the public directory and shows a
 * preview. executeSave closes the dialog and starts a SaveBitmapAsyncTask that writes to that file
 * and reports back through SaveCompleteListener.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.asynctasks.SaveBitmapAsyncTask;
import com.galrovan.pictureframe.photoeditor.utils.AsyncTaskUtils;
import com.galrovan.pictureframe.photoeditor.utils.BitmapUtils;
import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;

import java.io.File;

public class SavePhotoDialog extends Dialog {

    /**
     * These fields are package-private so the click and completion listeners can read them.
     */
    Context context;
    String sourcePath;
    private ImageView previewView;
    private TextView shareButton;
    private TextView saveButton;
    EditText fileNameEdit;

    private ProgressDialog progressDialog;

    private SaveBitmapAsyncTask saveTask;

    /**
     * Set in onCreate, so it is null until the dialog has been shown.
     */
    File outputFile;

    private View.OnClickListener clickListener = new SavePhotoClickListener(this);

    Bitmap bitmap;

    /**
     * True only for the Bitmap constructor; the path constructor leaves bitmap null.
     */
    boolean fromBitmap;

    OnSaveSuccessListener saveSuccessListener;

    public interface OnSaveSuccessListener {

        void onSaveSuccess();
    }

    public SavePhotoDialog(Context context, String sourcePath, OnSaveSuccessListener saveSuccessListener, ProgressDialog progressDialog) {
        super(context);
        this.context = context;
        this.sourcePath = sourcePath;
        this.progressDialog = progressDialog;
        this.saveSuccessListener = saveSuccessListener;
    }

    public SavePhotoDialog(Context context, Bitmap bitmap, OnSaveSuccessListener saveSuccessListener,
                           ProgressDialog progressDialog) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        this.progressDialog = progressDialog;
        this.fromBitmap = true;
        this.saveSuccessListener = saveSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.save_complete_dialog_layout);

        previewView = (ImageView) findViewById(R.id.dialog_image_preview);
        shareButton = (TextView) findViewById(R.id.dialog_btnShare);
        saveButton = (TextView) findViewById(R.id.dialog_btnSave);
        fileNameEdit = (EditText) findViewById(R.id.dialog_info_filename);

        shareButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);

        // The file name begins with "pfe_" and ends with the extension of the configured save
        // format, e.g. ".png" for PNG.
        outputFile = StorageUtils.createUniqueFile("pfe_",
                StorageUtils.getPublicDirectory(),
                AppConfigs.getInstance().SAVE_FORMAT.getExtension());

        fileNameEdit.setText(outputFile.getName());


        if (fromBitmap) {
            previewView.setImageBitmap(bitmap);
        } else {
            if (sourcePath != null && !sourcePath.equals("")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(sourcePath, options);
                // The target height keeps the aspect ratio at a width of 300, e.g. a 1200x1600
                // source gives a target of 300x400.
                options.inSampleSize = BitmapUtils.inSample(options, 300, (int) ((options.outHeight / (float) options.outWidth) * 300));
                options.inJustDecodeBounds = false;
                previewView.setImageBitmap(BitmapFactory.decodeFile(sourcePath, options));
            } else {
                // With no source path there is nothing to preview, so the dialog closes at once.
                dismiss();
            }
        }
    }

    /**
     * Only updates the path used by later saves; a preview already shown is not redrawn.
     */
    public void setPreviewImage(String path) {
        this.sourcePath = path;
    }

    /**
     * The dialog is dismissed before the task starts, so only the progress dialog is visible while
     * saving.
     */
    final void executeSave() {
        dismiss();
        // Both sources are passed: a null bitmap is ignored by the builder, so path-based dialogs
        // fall back to decoding sourcePath.
        saveTask = new SaveBitmapAsyncTask.Builder().
                setSaveLocation(outputFile).
                setSourcePath(sourcePath).
                setBitmapSource(bitmap).
                setOnExecuteCompleteListener(new SaveCompleteListener(this)).
                setProgressDialog(progressDialog).
                build();

        AsyncTaskUtils.executeTask(saveTask);
    }

}
