/*
 * Lets the user compose a picture inside a chosen frame on a FrameMakerLayout, adding text and
 * sticker collage views over the photo. The frame is found by id in the shared frame list, and
 * Picasso loads its image into frameTarget. The photo comes from the launching intent, the photo
 * picker or the image editor. Results from the picker, the editor and the sticker chooser return
 * to onActivityResult, told apart by request code. photoPath holds the current photo or the
 * "EMPTY_PHOTO_SELECTED" marker, savedPhotoPath the file the editor will write, and savedFile the
 * last composition written by a save. The editor and the share screen both open only through the
 * interstitial ad's callback.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.fendalio.typography.OnTypographyAddedListener;
import com.fendalio.typography.OnTypographyEditedListener;
import com.fendalio.typography.Typography;
import com.fendalio.typography.TypographyItem;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.asynctasks.SaveBitmapAsyncTask;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeBannerAdsFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.AsyncTaskUtils;
import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mirolin.collage.widgets.CollageImageView;
import com.mirolin.collage.widgets.CollageTextView;
import com.mirolin.collage.widgets.FrameMakerLayout;
import com.mirolin.collage.widgets.ICollageView;
import com.mirolin.collage.widgets.OnEditClickedListener;
import com.mirolin.photopicker.PhotoPicker;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.List;

public class FrameMakerActivity extends Activity implements OnTypographyAddedListener,
        OnTypographyEditedListener, OnEditClickedListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct.
     */
    public static final int CHOOSE_PHOTO_REQUEST_CODE = 1;
    public static final int EDITOR_REQUEST_CODE = 2;
    public static final int REQUEST_STICKER = 3;

    /**
     * Holds the photo, the frame and every collage view, and produces the final bitmap for saving.
     */
    FrameMakerLayout layout;
    private FrameObject frame;
    private ImageView saveButton, shareButton;
    private ImageView addTextButton;
    private ImageView stickerButton;
    private ImageView editButton;
    private ImageView openButton;
    private String photoPath;
    /**
     * Chosen in openEditor before the editor starts, then copied into photoPath when the editor
     * returns RESULT_OK.
     */
    private String savedPhotoPath;
    private int selectedFrameId;
    private ProgressDialog progressDialog;
    private SaveBitmapAsyncTask saveTask;

    /**
     * Replaced on every save and read by openShareScreen, so a save must come before the share
     * screen opens.
     */
    File savedFile;
    boolean hasPhoto;
    private Typography typography;
    private RelativeLayout container;
    /**
     * The last view passed to onEditClicked; onTypographyEdited updates it only if it is a text
     * view.
     */
    private ICollageView editedView;
    private NativeBannerAd bannerAd;
    private UnifiedNativeAd nativeAd;

    /**
     * These listeners hold this activity. frameTarget is a field because Picasso keeps Targets
     * only weakly, so a local target could be collected before the frame loads.
     */
    private View.OnClickListener buttonClickListener = new FrameMakerClickListener(this);
    private View.OnTouchListener touchListener = new FrameMakerTouchListener(this);
    private Target frameTarget = new FrameBitmapTarget(this);

    /**
     * The sticker view is created and loaded here but not added to the layout in this method; the
     * Picasso callback receives the view together with this activity.
     */
    public void addSticker(String stickerPath)
    {
        layout.cleanTools();

        CollageImageView collageView = new CollageImageView(this);
        collageView.setPhotoPath(stickerPath);

        // The sticker is neither read from nor stored in Picasso's memory cache, and the network
        // disk cache is skipped, so every add decodes it anew before the shadow transformation
        // runs.
        Picasso.with(getBaseContext())
                .load(stickerPath)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .transform(new ShadowTransformation(this, stickerPath))
                .into(collageView.getTarget(), new CollageImageCallback(this, collageView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, is ignored, so photoPath and the layout keep
        // their state.
        if (resultCode == RESULT_OK) {
            switch (requestCode)
            {
                case CHOOSE_PHOTO_REQUEST_CODE:
                    hasPhoto = true;
                    // If the picker returns no extras, photoPath keeps its previous value and that
                    // photo is set again.
                    if (data.getExtras() != null) {
                        photoPath = data.getExtras().getString(".PICKED_PHOTO_SINGLE");
                    }
                    layout.setImageBitmap(photoPath);
                    break;
                case EDITOR_REQUEST_CODE:
                    // The editor wrote its output to the file chosen in openEditor, so the edited
                    // image replaces the current photo.
                    photoPath = savedPhotoPath;
                    layout.setImageBitmap(photoPath);
                    break;
                case REQUEST_STICKER:
                    if(data != null)
                    {
                        String stickerPath = data.getStringExtra(StickerChooserActivity.STICKER_PATH);
                        // A null or empty sticker path adds nothing.
                        if(!TextUtils.isEmpty(stickerPath))
                        {
                            addSticker(stickerPath);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The typography panel gets the back press first; only when it does not consume it does
        // the close confirmation appear.
        if (typography != null && typography.onBackPressed()) {
            return;
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure want to close Frame Maker?")
                    .setPositiveButton("Yes", new DismissAndFinishListener(this))
                    .setNegativeButton("Cancel", new DismissDialogListener(this))
                    .create()
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading_dialog_text));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        Bundle bnd = getIntent().getExtras();

        // A missing "SELECTED_FRAME" extra gives id 0, which then has to match a frame's Id in the
        // list.
        selectedFrameId = bnd.getInt("SELECTED_FRAME", 0);
        List<FrameObject> listFrames = AppData.getInstance().LIST_FRAMES;

        // Linear search by Id; the first matching frame wins and the loop stops.
        for (int i = 0; i < listFrames.size(); i++) {
            if (listFrames.get(i).Id == selectedFrameId) {
                frame = listFrames.get(i);
                break;
            }
        }

        // A portrait frame asks for portrait, and any other value for landscape. It is requested
        // before the layout is inflated.
        int orientation = frame.orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(orientation);
        setContentView(R.layout.activity_framemaker);

        // setupViews looks up views, so it must follow setContentView.
        setupViews();

        // A missing extra gives the marker, and the check below also maps an empty string to it,
        // so later code compares against one value.
        photoPath = bnd.getString("SELECTED_PHOTO", "EMPTY_PHOTO_SELECTED");

        if (TextUtils.isEmpty(photoPath))
            photoPath = "EMPTY_PHOTO_SELECTED";

        layout = (FrameMakerLayout) findViewById(R.id.ptv);
        // Decoded photos are capped at the device width, and the photo is set only after this
        // call.
        layout.setMaxDecodedPhotoSize(AppConfigs.getInstance().deviceW);

        if (!photoPath.equals("EMPTY_PHOTO_SELECTED")) {
            layout.setImageBitmap(photoPath);
            hasPhoto = true;
        } else {
            hasPhoto = false;
        }

        // The frame asset skips the memory cache and network caching. It is delivered to the field
        // target, which keeps a strong reference during the load.
        Picasso.with(FrameMakerActivity.this)
                .load(frame.getAssetPath())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(frameTarget);

        layout.setMaxDecodedPhotoSize(AppConfigs.getInstance().deviceW);
        layout.setOnTouchListener(touchListener);

        startService(AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS"));

        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        // Ads are released before the superclass teardown.
        NativeAdsUtils.destroy(nativeAd);
        NativeBannerAdsFbUtils.destroy(bannerAd);

        super.onDestroy();
    }

    @Override
    public void onEditClicked(ICollageView iCollageView) {
        // The view is kept so onTypographyEdited knows which text to update. Only text views open
        // typography; other collage views do nothing. Text views come only from onTypographyAdded,
        // so typography already exists here.
        this.editedView = iCollageView;

        if(editedView instanceof CollageTextView)
        {
            CollageTextView textView = (CollageTextView) iCollageView;
            typography.edit(textView.getText());
            typography.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onTypographyAdded(TypographyItem item) {
        // Every new text view gets this activity as its edit listener, which is how tapping it
        // reaches onEditClicked and so the typography editor.
        layout.addTextCollage(item).setOnEditClickedListener(this);
    }

    @Override
    public void onTypographyEdited(TypographyItem item) {
        if(editedView instanceof CollageTextView)
        {
            ((CollageTextView) editedView).setText(item);
        }
    }

    /**
     * All six toolbar buttons share a single listener instance, which has to tell them apart by
     * the clicked view.
     */
    public void setupViews()
    {
        container = (RelativeLayout) findViewById(R.id.container);
        saveButton = (ImageView) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(buttonClickListener);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(buttonClickListener);
        addTextButton= (ImageView) findViewById(R.id.btnAddText);
        addTextButton.setOnClickListener(buttonClickListener);
        stickerButton = (ImageView) findViewById(R.id.btnSticker);
        stickerButton.setOnClickListener(buttonClickListener);
        editButton = (ImageView) findViewById(R.id.btnEdit);
        editButton.setOnClickListener(buttonClickListener);
        openButton = (ImageView) findViewById(R.id.btnOpen);
        openButton.setOnClickListener(buttonClickListener);
    }

    private void loadBannerAd() {
        bannerAd = NativeBannerAdsFbUtils.addLargeNativeBannerAd(FrameMakerActivity.this, (NativeAdLayout) findViewById(R.id.native_banner_ad_container),
                "YOUR_FRAME_MAKER_NATIVE_BANNER_PLACEMENT_ID", new FrameMakerAdsListener(this));
    }

    final void openEditor() {
        // The marker or an empty path means no photo is loaded, so the user gets a toast and the
        // editor does not open.
        if (photoPath.equals("EMPTY_PHOTO_SELECTED") || TextUtils.isEmpty(photoPath)) {
            Toast.makeText(this, getString(R.string.frameactivity_no_photo_message), Toast.LENGTH_SHORT).show();
        } else {
            Uri photoUri = Uri.fromFile(new File(photoPath));
            // A new uniquely named "pfe_" file in the public directory with the configured
            // extension; a null result means no file could be made, and the editor is not started.
            File outputFile = StorageUtils.createUniqueFile("pfe_", StorageUtils.getPublicDirectory(), AppConfigs.getInstance().SAVE_FORMAT.getExtension());

            if (outputFile == null) {
                Toast.makeText(this, "Error! Please try again!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Remembered so that the EDITOR_REQUEST_CODE branch can load the editor's output once
            // it returns.
            savedPhotoPath = outputFile.getAbsolutePath();

            // The editor reads the current photo and writes a JPEG of quality 90 and size Mp6 into
            // outputFile.
            Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                    .setData(photoUri)
                    .withOutput(outputFile)
                    .withOutputFormat(Bitmap.CompressFormat.JPEG)
                    .withOutputSize(MegaPixels.Mp6)
                    .withOutputQuality(90)
                    .build();

            // The editor starts from the interstitial callback, so it opens only after the ad step
            // completes.
            InterstitialFbUtils.getInstance().showInterstitialAd(() -> startActivityForResult(imageEditorIntent, EDITOR_REQUEST_CODE) );
        }
    }

    private void openShareScreen() {
        // Passes savedFile's absolute path under ShareActivity.SHARE_PHOTO_PATH, so savedFile must
        // already hold a written save.
        Intent shareIntent = new Intent(FrameMakerActivity.this, ShareActivity.class);
        Bundle bnd = new Bundle();
        bnd.putString(ShareActivity.SHARE_PHOTO_PATH, savedFile.getAbsolutePath());
        shareIntent.putExtras(bnd);
        startActivity(shareIntent);
    }

    final void openStickerChooser() {
        startActivityForResult(new Intent(this, StickerChooserActivity.class), REQUEST_STICKER);
    }

    final void showTypography() {
        // The typography panel is built once, attached to container, with this activity as both
        // the add and edit listener; later calls reuse it and only show it.
        if(typography == null)
        {
            typography = Typography.getInstance(this).setOnTypographyAddedListener(this).setOnTypographyEditedListener(this)
                    .setup(container);
        }

        typography.show();
    }

    final void pickPhoto() {
        PhotoPicker.getInstance().startPhotoPicker(this, CHOOSE_PHOTO_REQUEST_CODE);
    }

    /**
     * Takes the layout's composite bitmap after cleanTools and writes it to a new unique file on a
     * background task. A non-cancelable spinner dialog is handed to the task, and completion goes
     * to FrameMakerExecuteListener.
     */
    final void saveImage() {
        layout.cleanTools();

        Bitmap resultBitmap =  layout.getResultBitmap();

        // This local dialog is separate from the progressDialog field, and a new one is made for
        // each save.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.saving_dialog_text));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Every save picks a fresh unique file and overwrites savedFile, which the share screen
        // later reads.
        savedFile = StorageUtils.createUniqueFile("pfe_", StorageUtils.getPublicDirectory(), AppConfigs.getInstance().SAVE_FORMAT.getExtension());
        saveTask = new SaveBitmapAsyncTask.Builder()
               .setSaveLocation(savedFile)
               .setBitmapSource(resultBitmap)
               .setOnExecuteCompleteListener(new FrameMakerExecuteListener(this))
               .setProgressDialog(progressDialog)
               .build();

        AsyncTaskUtils.executeTask(saveTask);
    }

    /**
     * Works like saveImage, but it skips cleanTools before taking the bitmap and reports
     * completion to ExecuteCompleteListener.
     */
    final void saveImageForShare()
    {
        Bitmap resultBitmap =  layout.getResultBitmap();

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.saving_dialog_text));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        savedFile = StorageUtils.createUniqueFile("pfe_", StorageUtils.getPublicDirectory(), AppConfigs.getInstance().SAVE_FORMAT.getExtension());
        saveTask = new SaveBitmapAsyncTask.Builder()
                .setSaveLocation(savedFile)
                .setBitmapSource(resultBitmap)
                .setOnExecuteCompleteListener(new ExecuteCompleteListener(this))
                .setProgressDialog(progressDialog)
                .build();

        AsyncTaskUtils.executeTask(saveTask);
    }

    /**
     * Opens the share screen after the interstitial is closed, or at once when no interstitial
     * can be shown.
     */
    final void showShareAfterAd() {
        InterstitialFbUtils.getInstance().showInterstitialAd(() -> openShareScreen());
    }
}
