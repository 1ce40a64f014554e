/*
 * Drives a single preview screen through save, share, frame and back, in that order, on a 120x90
 * photo. Each step is checked through a Robolectric shadow: scanned media paths, toast text,
 * started intents and the finishing flag. tearDown passes cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultPreviewActivityTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void previewShowsThePhotoAndSavesSharesFramesAndGoesBack() throws Exception {
        File photo = TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "pfe_1.jpeg"), 120, 90, 0xFF884422);
        Intent start = new Intent().putExtra("SELECTED_PHOTO", photo.getPath());
        ResultPreviewActivity preview = Robolectric.buildActivity(ResultPreviewActivity.class, start).setup().get();
        ImageView image = preview.findViewById(R.id.imgv_preview);
        // The image is bound asynchronously, so the test waits up to 10 seconds for a drawable
        // before clicking any button.
        Waits.waitUntil(() -> image.getDrawable() != null, 10_000);

        preview.findViewById(R.id.btnSave).performClick();
        // Save registers the displayed file itself: the scanned path and the toast both name the
        // photo's own path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
        assertEquals("Photo saved to " + photo.getPath(), ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its stream is a content Uri whose
        // authority is the app's provider, not the raw file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galrovan.pictureframe.photoeditor.provider", stream.getAuthority());

        // This idle lets the next interstitial load, so the frame click shows an ad and the start
        // waits; the second idle dismisses the ad and lets the start through.
        Waits.idle();
        preview.findViewById(R.id.btnFrame).performClick();
        assertNull("the chooser waits for the interstitial", shadowOf(preview).peekNextStartedActivity());
        Waits.idle();
        Intent frames = shadowOf(preview).getNextStartedActivity();
        assertEquals(FrameChooserActivity.class.getName(), frames.getComponent().getClassName());
        // The chooser receives the same photo path the preview was opened with.
        assertEquals(photo.getPath(), frames.getStringExtra("SELECTED_PHOTO"));

        preview.findViewById(R.id.btnBack).performClick();
        assertTrue(preview.isFinishing());
    }
}
