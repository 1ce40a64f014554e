/*
 * Shows an edited photo whose path arrives as the SELECTED_PHOTO extra, loading it into an image
 * view with OpenPhotoAsyncTask, and offers back, save, share and frame actions through
 * ResultPreviewClickListener. Saving writes no bytes; it hands the existing path to
 * MediaScanUtils. Sharing sends the file through a chooser, and framing passes the same path on to
 * FrameChooserActivity through the interstitial helper's callback. onDestroy releases the ads, the
 * shown bitmap and the load task.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.asynctasks.OpenPhotoAsyncTask;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeBannerAdsFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.MediaScanUtils;
import com.galrovan.pictureframe.photoeditor.widgets.TouchImageView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;

public class ResultPreviewActivity extends Activity {
    /**
     * Set once in onCreate and used by save, share and frame.
     */
    private String photoPath;

    //Views
    private TouchImageView previewImage;
    private OpenPhotoAsyncTask openPhotoTask;
    private ProgressDialog loadingDialog;
    private ImageView frameButton, shareButton, saveButton, backButton;
    /**
     * Created at field initialisation; one listener serves all four buttons, told apart by view
     * id.
     */
    private View.OnClickListener clickListener = new ResultPreviewClickListener(this);
    private UnifiedNativeAd nativeAd;
    private NativeBannerAd bannerAd;

    private void initViews() {
        previewImage = (TouchImageView) findViewById(R.id.imgv_preview);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading_dialog_text));
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(true);

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(clickListener);

        frameButton = (ImageView) findViewById(R.id.btnFrame);
        frameButton.setOnClickListener(clickListener);

        shareButton = (ImageView) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(clickListener);

        saveButton = (ImageView) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(clickListener);
    }

    final void savePhotoToGallery() {
        // Scanning makes the editor's existing file visible to the media store; the toast reports
        // its path.
        MediaScanUtils.scanAndAddFiles(this, photoPath);
        Toast.makeText(this, "Photo saved to " + photoPath, Toast.LENGTH_LONG).show();
    }

    final void sharePhoto() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File photoFile = new File(photoPath);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.galrovan.pictureframe.photoeditor.provider",
                    photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, photoUri);
        // createChooser shows the app picker on every share, even when a default app is set.
        startActivity(Intent.createChooser(intent, "Share with?"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_preview_result);
        initViews();

        // Reads the path that HomeActivity stores under SELECTED_PHOTO.
        photoPath = getIntent().getExtras().getString("SELECTED_PHOTO");
        if (TextUtils.isEmpty(photoPath))
            finish();

        // The task is kept so onDestroy can cancel a load that is still running.
        openPhotoTask = new OpenPhotoAsyncTask(previewImage, photoPath, null);
        openPhotoTask.execute();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        NativeAdsUtils.destroy(nativeAd);
        NativeBannerAdsFbUtils.destroy(bannerAd);
        // Recycling frees the preview bitmap's pixel memory; that is done here because the view
        // must not draw it afterwards.
        Drawable previewDrawable = previewImage.getDrawable();
        if (previewDrawable instanceof BitmapDrawable)
            ((BitmapDrawable) previewDrawable).getBitmap().recycle();
        // cancel(true) also interrupts the worker thread if the load is still in progress.
        if (openPhotoTask != null && !openPhotoTask.isCancelled())
            openPhotoTask.cancel(true);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadBannerAd() {
        bannerAd = NativeBannerAdsFbUtils.addLargeNativeBannerAd(ResultPreviewActivity.this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container), "YOUR_FB_RESULT_PREVIEW_BANNER_PLACEMENT_ID", new ResultPreviewAdsListener(this));
    }

    final void openFrameChooser() {
        // The frame chooser is started from the callback given to the interstitial helper, so
        // navigation happens only when that helper invokes it.
        InterstitialFbUtils.getInstance().showInterstitialAd(() -> {
            Intent frameChooseIntent = new Intent(ResultPreviewActivity.this, FrameChooserActivity.class);
            Bundle extras = new Bundle();
            extras.putString("SELECTED_PHOTO", photoPath);
            frameChooseIntent.putExtras(extras);
            startActivity(frameChooseIntent);
        });
    }
}
