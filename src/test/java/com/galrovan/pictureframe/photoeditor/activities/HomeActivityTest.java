package com.galrovan.pictureframe.photoeditor.activities;

import static com.galrovan.pictureframe.photoeditor.Devices.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.adobe.creativesdk.aviary.StandInEditorActivity;
import com.galrovan.pictureframe.photoeditor.Devices;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.galrovan.pictureframe.photoeditor.dialog.RateThisAppDialog;
import com.mirolin.photopicker.PhotoPicker;
import com.mirolin.photopicker.activities.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The one permission Home asks for on launch.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @After
    public void resetStatics() {
        // Runs after every test, so statics set by one test do not reach the next.
        StaticResets.afterTest();
    }

    /**
     * setup() runs create, start and resume; the idle then runs work Home posted, such as dialogs
     * and the permission request.
     */
    private static HomeActivity launch(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Waits.idle();
        return home;
    }

    /** Runs the started editor on its intent and hands its result back: the preview opens on the edited file. */
    private static void editAndExpectPreview(HomeActivity home, String sourcePath) {
        ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(StandInEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(sourcePath, editor.intent.getData().getPath());
        Activity ed = Robolectric.buildActivity(StandInEditorActivity.class, editor.intent).setup().get();
        // Hands the editor's own result code and intent back, so Home reacts as it would on a
        // device.
        shadowOf(home).receiveResult(editor.intent, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ResultPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File edited = new File(preview.getStringExtra("SELECTED_PHOTO"));
        // The preview gets a new, non-empty file whose name starts "pfe_".
        assertTrue(edited.getName().startsWith("pfe_") && edited.length() > 0);
    }

    @Test
    public void launchAsksForStorageAndADenialOffersTheSettingsPage() {
        HomeActivity home = launch(null);
        // All five home buttons are visible on launch.
        for (int id : new int[]{R.id.btnPhoto, R.id.btnFrames, R.id.btnCamera, R.id.btnRate, R.id.btnShowCredit}) {
            assertTrue(home.findViewById(id).isShown());
        }
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Only the storage permission is asked for.
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);

        // Answering denied brings up a dialog whose SETTING button opens the app's details page.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Waits.idle();
        Devices.findText(home.getWindow().getDecorView(), "SETTING").performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details page is addressed as "package:" followed by the app's package name.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void afterAnEarlierDenialTheRationaleOkAsksAgain() {
        // With the rationale flag set, launch shows a dialog first and asks nothing until OK is
        // tapped.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        HomeActivity home = launch(null);
        assertNull(shadowOf(home).getLastRequestedPermission());
        Devices.findText(home.getWindow().getDecorView(), "OK").performClick();
        assertArrayEquals(new String[]{STORAGE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void incomingSendAndViewImagesGoToTheEditorThenThePreview() throws Exception {
        // Granted before launch, so no permission dialog stands in the way.
        Devices.grantStorage();
        TestMediaStore store = TestMediaStore.register();
        File photo = TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/in.jpg"), 64, 48, 0xFF3366AA);
        // The row's content uri ends in its id, which the test store resolves back to this file.
        Uri uri = store.addImage(photo, 1, "DCIM", 1);

        // SEND carries the uri in EXTRA_STREAM and VIEW in its data; both must lead to the same
        // file path.
        editAndExpectPreview(launch(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)),
                photo.getPath());
        editAndExpectPreview(launch(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")), photo.getPath());
    }

    @Test
    public void photoPassesTheInterstitialThenThePickedPhotoIsEdited() throws Exception {
        Devices.grantStorage();
        File photo = TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/p.jpg"), 64, 48, 0xFF22AA44);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Waits.idle();
        HomeActivity home = controller.get();

        home.findViewById(R.id.btnPhoto).performClick();
        assertNull("the picker waits for the interstitial", shadowOf(home).peekNextStartedActivity());
        Waits.idle();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // Only after the idle does the picker start, for a result.
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The picked path goes to the first instance, which starts the editor before being
        // recreated.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPicker.PICKED_PHOTO_SINGLE, photo.getPath()));
        // Home is recreated while the editor is in front.
        editAndExpectPreview(controller.recreate().get(), photo.getPath());
    }

    @Test
    public void cameraCapturesThroughTheFileProviderOrToastsWithoutACameraApp() throws Exception {
        Devices.grantStorage();
        HomeActivity home = launch(null);
        home.findViewById(R.id.btnCamera).performClick();
        // With no app for the capture intent, Home toasts and starts nothing.
        assertEquals(home.getString(R.string.cam_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Registers an activity for ACTION_IMAGE_CAPTURE so the second tap finds a camera app.
        Devices.installActivity("com.example.camera", MediaStore.ACTION_IMAGE_CAPTURE, false);
        // A device's Pictures folder lies in its external storage (Robolectric keeps them apart).
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // Mounted state lets Home use the moved external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera gets a content uri of the app's own provider authority, not a file uri.
        assertEquals("com.galrovan.pictureframe.photoeditor.provider", output.getAuthority());

        // The camera app writes the photo through the uri it was given.
        File shot = TestMediaStore.writePhoto(new File(home.getCacheDir(), "shot.jpg"), 80, 60, 0xFFAA2222);
        // Copies the shot through the resolver into the file behind the provider uri; the loop
        // stops when read returns -1.
        try (InputStream in = new java.io.FileInputStream(shot); OutputStream out = home.getContentResolver().openOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The capture result carries no data, so Home must use the output file it chose.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Peeked, not taken, so editAndExpectPreview can still take this intent.
        String captured = shadowOf(home).peekNextStartedActivityForResult().intent.getData().getPath();
        // The captured file lies inside the Pictures folder.
        assertTrue(captured.startsWith(pictures.getPath()));
        editAndExpectPreview(home, captured);
    }

    @Test
    public void ratePromptShowsOnTheLaunchWhereTheCounterReachesZero() {
        SharedPreferences prefs = app().getSharedPreferences("APP_PREFERENCE", 0);
        // Starting at -1, the first launch shows no prompt and leaves the counter at 0; the next
        // launch, at 0, shows it.
        prefs.edit().putInt("APP_PREFERENCE_OPEN_TIMES", -1).commit();
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        first.pause().stop().destroy();
        assertEquals(0, prefs.getInt("APP_PREFERENCE_OPEN_TIMES", 99));

        HomeActivity home = launch(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RateThisAppDialog && prompt.isShowing());
        prompt.findViewById(R.id.btn_rate_now).performClick();
        Waits.idle();
        // Rate now stores "APP_PREFERENCE_NEVER", sets the counter to -3 and opens the store page.
        assertEquals("APP_PREFERENCE_NEVER", prefs.getString("APP_PREFERENCE_RATE", null));
        assertEquals(-3, prefs.getInt("APP_PREFERENCE_OPEN_TIMES", 99));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void laterAndNeverStoreWhatTheRatePromptListenersWrite() {
        SharedPreferences prefs = app().getSharedPreferences("APP_PREFERENCE", 0);
        HomeActivity home = launch(null);
        // Dialogs shown directly on Home, so the listener Home supplies writes the preferences.
        RateThisAppDialog later = new RateThisAppDialog(home);
        later.show();
        later.findViewById(R.id.btn_later).performClick();
        Waits.idle();
        // Later sets the counter to -3 and stores no rate choice.
        assertEquals(-3, prefs.getInt("APP_PREFERENCE_OPEN_TIMES", 99));
        assertNull(prefs.getString("APP_PREFERENCE_RATE", null));

        RateThisAppDialog never = new RateThisAppDialog(home);
        never.show();
        never.findViewById(R.id.btn_never).performClick();
        // Never stores "APP_PREFERENCE_NEVER".
        assertEquals("APP_PREFERENCE_NEVER", prefs.getString("APP_PREFERENCE_RATE", null));

        // A host that is no RateMeListener: Later still closes the prompt.
        RateThisAppDialog plainHost = new RateThisAppDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // A plain Activity host: Later must still close the prompt.
        plainHost.show();
        plainHost.findViewById(R.id.btn_later).performClick();
        Waits.idle();
        assertFalse(plainHost.isShowing());

        // With "never" stored, a launch at zero shows no prompt.
        prefs.edit().putInt("APP_PREFERENCE_OPEN_TIMES", 0).commit();
        // Cleared so the check below sees only dialogs from this launch.
        ShadowDialog.reset();
        launch(null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateButtonOpensThisAppsStorePageAndCreditShowsTheCreditsFile() throws Exception {
        HomeActivity home = launch(null);
        home.findViewById(R.id.btnRate).performClick();
        // With a store app assumed, Rate opens the market uri for this package.
        assertEquals("market://details?id=com.galrovan.pictureframe.photoeditor",
                shadowOf(home).getNextStartedActivity().getDataString());

        // With no store app, only a browser: the store's web page for this package.
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // A browser that handles https VIEW is the only app that can open a link.
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        home.findViewById(R.id.btnRate).performClick();
        // Without a market handler, Rate falls back to the store's https page.
        assertEquals("https://play.google.com/store/apps/details?id=com.galrovan.pictureframe.photoeditor",
                shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.btnShowCredit).performClick();
        Waits.idle();
        // The credits are a framework DialogFragment tagged "CREDIT".
        Dialog credit = ((android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("CREDIT")).getDialog();
        assertTrue(credit.isShowing());
        // The "\A" delimiter reads the whole asset in one token; the trimmed text must equal the
        // dialog's.
        String expected = new Scanner(home.getAssets().open("credits.txt"), "UTF-8").useDelimiter("\\A").next().trim();
        assertEquals(expected, ((TextView) credit.findViewById(R.id.credit)).getText().toString());
    }

    @Test
    public void updateDialogShowsOnlyForAnotherStoreVersion() {
        // The update check reads this system property; at "1.0.40" the dialog shows on launch.
        System.setProperty("appupdater.store.latestVersion", "1.0.40");
        AlertDialog later = (AlertDialog) launch(null).alertDialog;
        assertTrue(later.isShowing());
        // The negative button only closes the dialog.
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.idle();
        assertFalse(later.isShowing());
        HomeActivity home = launch(null);
        // On a fresh launch the positive button opens this app's store page.
        home.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.idle();
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        // With "1.0.35", or the property cleared, launch shows no dialog; the loop ends with the
        // property cleared.
        for (String store : new String[]{"1.0.35", null}) {
            ShadowDialog.reset();
            if (store == null) {
                System.clearProperty("appupdater.store.latestVersion");
            } else {
                System.setProperty("appupdater.store.latestVersion", store);
            }
            launch(null);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void backShowsTheExitDialogWhereCancelStaysAndExitFinishes() {
        HomeActivity home = launch(null);
        home.onBackPressed();
        // Back shows Home's exit dialog without finishing.
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Confirm finishes Home, while Cancel before it only closed the dialog.
        home.exitDialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(home.isFinishing());
    }
}
