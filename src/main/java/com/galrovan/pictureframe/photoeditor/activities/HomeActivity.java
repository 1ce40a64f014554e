/*
 * Home screen that gates work on storage permission, takes a photo from an incoming send/view
 * intent, the camera or a picker result, passes it through the Adobe image editor, and opens
 * ResultPreviewActivity on the edited file. capturedPhotoPath and editedPhotoPath carry this flow
 * across activity results and are kept in the instance state, so recreation while another activity
 * is in front does not lose them. onCreate also counts opens for a rate prompt, which onStop
 * persists, loads a native ad, builds an exit dialog that back presses show, and starts an update
 * check.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.blankj.utilcode.util.NetworkUtils;
import com.facebook.ads.NativeAd;
import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.dialog.RateMeListener;
import com.galrovan.pictureframe.photoeditor.dialog.RateThisAppDialog;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsFbUtils;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.NativeAdsUtils;
import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeActivity extends AppCompatActivity implements RateMeListener {
    //views
    private View containerView;
    private ImageView photoButton, framesButton, cameraButton, rateButton, creditButton;
    //shared preferences
    private SharedPreferences preferences;
    //field
    private int openTimes;
    /**
     * Source image for the editor; set by the camera flow, a picker result or an incoming intent,
     * and restored from instance state.
     */
    private String capturedPhotoPath;

    /**
     * Final ints initialised with literals are constant variables, which lets onActivityResult use
     * them as case labels; the codes must stay distinct from one another.
     */
    private final int photoRequestCode = 5;
    final int pickerRequestCode = 2;
    private final int cameraRequestCode = 3;
    private final int cropRequestCode = 4;
    final int permissionRequestCode = 1;
    private final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Bundle keys for the two paths; onSaveInstanceState and onRestoreInstanceState must use the
     * same keys.
     */
    private final String capturedPathKey = "IMG_CAPTURED_PATH";
    private final String editedPathKey = "IMG_EDITED_PATH";
    /**
     * Output file of the editor, saved under editedPathKey so it survives recreation while the
     * editor is in front.
     */
    private String editedPhotoPath;
    /**
     * Ad handles kept only so onDestroy can release them.
     */
    private UnifiedNativeAd firstNativeAd;
    private UnifiedNativeAd exitNativeAd;
    /**
     * Built once in onCreate and shown by onBackPressed instead of leaving straight away.
     */
    Dialog exitDialog;
    AlertDialog alertDialog;
    private NativeAd fbNativeAd;

    /**
     * Created at field initialisation, before onCreate, and shared by all five home buttons, which
     * tell each other apart by view id.
     */
    private View.OnClickListener clickListener = new HomeClickListener(this);

    /**
     * check if any activity on the device can handle the given action
     *
     * @param context    current context
     * @param actionName intent action
     * @return true if device support, else return false
     */
    public static boolean checkIntent(Context context, String actionName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(actionName);
        // MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, which are
        // the ones startActivity with this implicit intent can reach.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return infos.size() > 0;
    }

    /**
     * check WRITE_EXTERNAL_STORAGE permission on Android 6 or above version
     */
    private void checkStoragePermission() {
        // Only an already granted permission goes straight on to clearing the cache and handling
        // the launch intent; otherwise that waits for onRequestPermissionsResult or the rationale
        // snackbar's action.
        if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission))
                showPermissionRationale();
            else
                ActivityCompat.requestPermissions(this, new String[]{storagePermission}, permissionRequestCode);
        } else {
            clearCacheAndHandleIntent();
        }
    }

    /**
     * initialize views in home activity
     */
    private void initViews() {
        // containerView anchors both permission snackbars, so initViews must run before
        // checkStoragePermission.
        containerView = findViewById(R.id.container);
        photoButton = (ImageView) findViewById(R.id.btnPhoto);
        photoButton.setOnClickListener(clickListener);

        framesButton = (ImageView) findViewById(R.id.btnFrames);
        framesButton.setOnClickListener(clickListener);

        cameraButton = (ImageView) findViewById(R.id.btnCamera);
        cameraButton.setOnClickListener(clickListener);

        rateButton = (ImageView) findViewById(R.id.btnRate);
        rateButton.setOnClickListener(clickListener);

        creditButton = (ImageView) findViewById(R.id.btnShowCredit);
        creditButton.setOnClickListener(clickListener);
    }

    /**
     * Show a snackbar explaining why storage access is needed
     */
    final void showPermissionRationale() {
        String suggestPermission = "App need access your photos";
        // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is dismissed.
        Snackbar.make(containerView, suggestPermission, Snackbar.LENGTH_INDEFINITE)
                .setAction("OK", new PermissionRequestListener(this)).show();
    }

    /**
     * Show snackbar to open settings if user disable storage permission
     */
    private void showPermissionDeniedSnackbar() {
        String suggestActive = "App need access your photos";
        Snackbar.make(containerView, suggestActive, Snackbar.LENGTH_INDEFINITE)
                .setAction("SETTING", new OpenSettingsSnackbarListener(this)).show();
    }

    /**
     * Open Adobe Image Editor to edit image from camera or gallery
     */
    private void openImageEditor() {
        // Asks StorageUtils for an output file in the public directory; a null result stops the
        // flow with a toast before the editor starts.
        File outputFile = StorageUtils.createUniqueFile(
                "pfe_",
                StorageUtils.getPublicDirectory(),
                AppConfigs.getInstance().SAVE_FORMAT.getExtension());
        if (outputFile == null) {
            Toast.makeText(this, "Error! Please try again!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Recorded before launching so the cropRequestCode result knows where the edited image
        // went, even after recreation.
        this.editedPhotoPath = outputFile.getAbsolutePath();
        Uri saveUri = Uri.fromFile(outputFile);
        // Requires capturedPhotoPath to be set, since new File(null) throws.
        Uri sourceUri = Uri.fromFile(new File(capturedPhotoPath));
        // JPEG output at quality 100 and 8 megapixels; saveWithNoChanges(true) has the editor
        // write an output file even when the user makes no edits.
        Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                .setData(sourceUri)
                .withOutput(saveUri)
                .withOutputFormat(Bitmap.CompressFormat.JPEG)
                .withOutputSize(MegaPixels.Mp8)
                .saveWithNoChanges(true)
                .withOutputQuality(100)
                .build();
        startActivityForResult(imageEditorIntent, cropRequestCode);
    }

    private void clearCacheAndHandleIntent() {
        // The cache is cleared before the incoming intent is handled, so this launch's work starts
        // from an empty cache.
        StorageUtils.clearCache(this);
        handleIncomingIntent();
    }

    /**
     * Open camera handy app to take picture
     */
    final void openCamera() {
        // Checks for a camera app first, so a device without one gets a toast instead of a failed
        // launch.
        if (!checkIntent(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Toast.makeText(this, getResources().getString(R.string.cam_not_available), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = StorageUtils.createNewFile(
                "IMG_",
                AppConfigs.getInstance().SAVE_FORMAT.getExtension());

        if (photoFile == null) {
            Toast.makeText(this, getResources().getString(R.string.cant_create_file), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the camera starts, because the capture result arrives without the path and
        // must read it from this field.
        capturedPhotoPath = photoFile.getAbsolutePath();
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.galrovan.pictureframe.photoeditor.provider", photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }

        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        photoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // If nothing resolves the intent, the method returns without a message.
        if (photoIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(photoIntent, cameraRequestCode);
    }

    public void createDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit_app);
        exitDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // A native ad is requested only when the network is connected; offline, its container is
        // hidden so the dialog does not show an empty area.
        if (NetworkUtils.isConnected()) {
            exitNativeAd = NativeAdsUtils.addLargeNativeAd(HomeActivity.this,
                    (RelativeLayout) exitDialog.findViewById(R.id.layoutNativeAds), null);
        } else {
            RelativeLayout layout = (RelativeLayout) exitDialog.findViewById(R.id.layoutNativeAds);
            layout.setVisibility(View.GONE);
        }

        // The dialog is built here but not shown; onBackPressed shows it.
        exitDialog.findViewById(R.id.btnConfirm).setOnClickListener(new ExitDialogListener(this));

        exitDialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and both paths keep their current values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case cameraRequestCode:
                    // A successful capture goes straight into the editor with the photo just
                    // taken.
                    if (!TextUtils.isEmpty(capturedPhotoPath))
                        openImageEditor();
                    break;
                case cropRequestCode:
                    // Hands the edited file to the preview under SELECTED_PHOTO, the key
                    // ResultPreviewActivity reads.
                    if (!TextUtils.isEmpty(editedPhotoPath)) {
                        Bundle newExtras = new Bundle();
                        newExtras.putString("SELECTED_PHOTO", editedPhotoPath);
                        Intent previewIntent = new Intent(this, ResultPreviewActivity.class);
                        previewIntent.putExtras(newExtras);
                        startActivity(previewIntent);
                    }
                    break;
                case pickerRequestCode:
                    if (data.getExtras() != null) {
                        // The picker returns its choice as a path string under
                        // ".PICKED_PHOTO_SINGLE", which becomes the editor's source.
                        capturedPhotoPath =
                                data.getExtras().getString(".PICKED_PHOTO_SINGLE");
                        openImageEditor();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the exit dialog exists and is hidden, back shows it; when it is null or already
        // showing, default back handling runs.
        if (exitDialog != null && !exitDialog.isShowing())
            exitDialog.show();
        else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_home);
        if (getActionBar() != null)
            getActionBar().hide();
        preferences = getSharedPreferences("APP_PREFERENCE", Context.MODE_PRIVATE);
        // With no stored count, the counter starts at RATE_INIT_VALUE.
        openTimes = preferences
                .getInt("APP_PREFERENCE_OPEN_TIMES",
                        AppConfigs.getInstance().RATE_INIT_VALUE);
        initViews();
        // Must follow the preferences read, because it tests and increments openTimes.
        showRateDialogIfNeeded();
        checkStoragePermission();
        // Starts the service the Adobe SDK builds with createCdsInitIntent, ahead of any editor
        // launch from this screen.
        startService(AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS"));
        loadNativeAd();
        createDialog();
        checkForUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-visible dialog here keeps its window from outliving the activity.
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
        NativeAdsUtils.destroy(firstNativeAd);
        NativeAdsUtils.destroy(exitNativeAd);
        NativeAdsFbUtils.destroy(fbNativeAd);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, which Android reports when the request is interrupted, counts
            // as a denial and shows the settings snackbar.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                clearCacheAndHandleIntent();
            else showPermissionDeniedSnackbar();
        }
    }

    @Override
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturedPhotoPath = savedInstanceState.getString(capturedPathKey);
        editedPhotoPath = savedInstanceState.getString(editedPathKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        // Both paths go into the bundle before super so they are part of the saved state.
        outState.putString(capturedPathKey, capturedPhotoPath);
        outState.putString(editedPathKey, editedPhotoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // apply() writes the counter in the background; saving in onStop keeps the increment from
        // onCreate or a remindLater reset.
        preferences
                .edit()
                .putInt("APP_PREFERENCE_OPEN_TIMES", openTimes)
                .apply();
        super.onStop();
    }

    @Override
    public void remindLater() {
        // Restarts the count; with a negative start value the prompt comes back after that many
        // more launches.
        openTimes = AppConfigs.getInstance().RATE_INIT_VALUE;
    }

    /**
     * show rate dialog once the open counter reaches zero, unless the user chose never
     */
    private void showRateDialogIfNeeded() {
        // The counter climbs by one each launch until it equals 0. Example: a stored -2 becomes -1
        // on one launch and 0 on the next, and the launch after that shows the dialog. At 0
        // nothing increments, so the dialog returns on every launch until remindLater resets the
        // counter or the rate preference equals "APP_PREFERENCE_NEVER".
        String hasRate = preferences.getString("APP_PREFERENCE_RATE", "Rate 5 Stars");
        if (openTimes == 0 && !hasRate.equals("APP_PREFERENCE_NEVER"))
            new RateThisAppDialog(this).show();
        else openTimes++;
    }

    private void checkForUpdates() {
        // UpdateCheckListener receives the result of the update check.
        AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this)
                .withListener(new UpdateCheckListener(this));
        appUpdaterUtils.start();
    }

    private void handleIncomingIntent() {
        Intent sendIntent = getIntent();
        String action = sendIntent.getAction();

        String type = sendIntent.getType();
        // Shared images arrive as an EXTRA_STREAM URI, while view, edit and pick requests carry
        // the image as the intent data.
        if (action != null && action.equals(Intent.ACTION_SEND)) {
            if (type.startsWith("image/") || type.startsWith("*/*")) {
                Bundle sendIntentExtras = sendIntent.getExtras();
                if (sendIntentExtras != null && sendIntentExtras.containsKey(Intent.EXTRA_STREAM)) {
                    Uri imgUri = (Uri) sendIntentExtras.get(Intent.EXTRA_STREAM);
                    // Converts the content URI to a file path, because the editor is given a
                    // file-based source URI.
                    this.capturedPhotoPath = StorageUtils.getPathFromUri(imgUri, this);
                }
            }
        } else if (action != null && (action.equals(Intent.ACTION_VIEW) || action.equals(Intent.ACTION_EDIT)
                || action.equals(Intent.ACTION_PICK))) {
            Uri photoUri = sendIntent.getData();
            if (photoUri != null) {
                this.capturedPhotoPath = StorageUtils.getPathFromUri(photoUri, this);
            }
        }

        // A plain launcher start matches none of these actions and leaves the path empty, so the
        // editor opens only for an incoming image.
        if (!TextUtils.isEmpty(this.capturedPhotoPath))
            openImageEditor();
    }

    private void loadNativeAd() {
        String homePageAd = "YOUR_FB_HOME_NATIVE_PLACEMENT_ID";
        // HomeAdsListener receives the ad's callbacks; the returned handle is kept for onDestroy.
        fbNativeAd = NativeAdsFbUtils.addLargeNativeAd(HomeActivity.this, (RelativeLayout) findViewById(R.id.layoutNativeAds), homePageAd, new HomeAdsListener(this));
    }
}
