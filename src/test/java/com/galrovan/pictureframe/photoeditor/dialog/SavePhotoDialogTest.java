/*
 * Drives SavePhotoDialog on a plain host activity, once built from a file path and once from a
 * bitmap. Saving writes the image under the typed name in the public directory, registers it with
 * the media scanner and runs the callback. Typing a name that already exists brings up a confirm
 * dialog first. Sharing writes the bitmap to a cache file named after the typed name and opens a
 * ShareIntentsDialog whose picked row sends to that app. tearDown passes cleanup to
 * StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.galrovan.pictureframe.photoeditor.Devices;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavePhotoDialogTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    /**
     * Shows the dialog, types the name into the filename field and clicks Save; the dialog is
     * returned only for chaining.
     */
    private static SavePhotoDialog saveAs(SavePhotoDialog dialog, String name) {
        dialog.show();
        ((EditText) dialog.findViewById(R.id.dialog_info_filename)).setText(name);
        dialog.findViewById(R.id.dialog_btnSave).performClick();
        return dialog;
    }

    @Test
    public void savesUnderTheTypedNameAndAsksBeforeOverwriting() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 90-pixel width of this source is what later proves which image the saved file holds.
        File source = TestMediaStore.writePhoto(new File(host.getCacheDir(), "src.jpg"), 90, 60, 0xFF2244AA);
        // A one-element array lets the callback lambda record that saving finished.
        boolean[] saved = new boolean[1];
        SavePhotoDialog dialog = new SavePhotoDialog(host, source.getPath(), () -> saved[0] = true, null);
        dialog.show();
        // A new dialog proposes a default name beginning with pfe_; it is dismissed so saveAs can
        // show it again.
        assertTrue(((EditText) dialog.findViewById(R.id.dialog_info_filename)).getText().toString().startsWith("pfe_"));
        dialog.dismiss();

        // Typing "holiday" is expected to produce holiday.jpeg in the public directory.
        File out = new File(StorageUtils.getPublicDirectory(), "holiday.jpeg");
        saveAs(dialog, "holiday");
        // Saving finishes asynchronously, so the test waits up to 10 seconds for the callback.
        Waits.waitUntil(() -> saved[0], 10_000);
        assertEquals(90, BitmapFactory.decodeFile(out.getPath()).getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getPath()));

        // The same name again asks first; No leaves the saved file as it was.
        long length = out.length();
        // A 30x30 source makes an overwrite visible as a change of width from 90 to 30.
        File other = TestMediaStore.writePhoto(new File(host.getCacheDir(), "other.jpg"), 30, 30, 0xFFAA0000);
        // Typing "holiday.jpeg" resolves to the same file as "holiday" did, which is why the
        // confirm dialog appears.
        saveAs(new SavePhotoDialog(host, other.getPath(), null, null), "holiday.jpeg");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The negative button is the No answer.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.idle();
        assertEquals(length, out.length());
        assertEquals(90, BitmapFactory.decodeFile(out.getPath()).getWidth());
    }

    @Test
    public void shareWritesTheBitmapToTheCacheAndSendsToThePickedApp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName chat = Devices.installActivity("com.example.chat", Intent.ACTION_SEND, true);
        // The bitmap constructor is used here; its 40-pixel width identifies the shared file.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        SavePhotoDialog dialog = new SavePhotoDialog(host, bitmap, null, null);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.dialog_info_filename)).setText("card");
        dialog.findViewById(R.id.dialog_btnShare).performClick();
        // Share writes to StorageUtils.newCacheFile(host, typedName); decoding that path must give
        // the 40-pixel image.
        assertEquals(40, BitmapFactory.decodeFile(StorageUtils.newCacheFile(host, "card").getPath()).getWidth());

        // Right after the share click the latest dialog is the app picker.
        ShareIntentsDialog shareDialog = (ShareIntentsDialog) ShadowDialog.getLatestDialog();
        assertTrue(shareDialog.isShowing());
        GridView grid = shareDialog.findViewById(R.id.list_share_intents);
        int row = 0;
        // Scans the picker's adapter for the chat package's row, since its position is not fixed.
        while (!chat.getPackageName().equals(((android.content.pm.ResolveInfo) grid.getAdapter().getItem(row)).activityInfo.packageName)) {
            row++;
        }
        // The adapter builds the row view here, and clicking it sends to that row's app.
        grid.getAdapter().getView(row, null, grid).performClick();
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(chat, sent.getComponent());
        Waits.idle();
        // After the send and an idle, the picker has been dismissed.
        assertTrue(!shareDialog.isShowing());
    }
}
