/*
 * Checks that the buttons which lead to another screen wait for a loaded Facebook interstitial to
 * be dismissed before starting it, and start it straight away once the ad is released. Each test
 * makes two passes over its buttons, first with the ad the application loaded and then after
 * InterstitialFbUtils.release(). The release is never undone, so the passes must run in that
 * order. setUp grants storage permission and writes a red 64x48 photo that the screens get as
 * their SELECTED_PHOTO. tearDown hands all cleanup to StaticResets.afterTest.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.adobe.creativesdk.aviary.StandInEditorActivity;
import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.galrovan.pictureframe.photoeditor.utils.AdsUtils.InterstitialFbUtils;
import com.mirolin.photopicker.activities.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/**
 * The interstitial in front of the next screen: with the ad that the Application's init loaded, the
 * next screen starts only once the ad is dismissed; with none loaded it starts at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGatesTest {
    /**
     * Started intents are read from this application's shadow, so one queue collects the starts
     * made by all four screens in the first test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String photo;

    @Before
    public void setUp() throws IOException {
        // Granted before the photo is written to external storage, which the screens built later
        // read from.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "p.jpg"),
                64, 48, Color.RED).getPath();
    }

    @After
    public void tearDown() {
        StaticResets.afterTest();
    }

    /**
     * Builds a frame maker on the test photo and the first frame in AppData.LIST_FRAMES, so that
     * list must not be empty when this is called.
     */
    private FrameMakerActivity frameMaker() {
        Intent intent = new Intent().putExtra("SELECTED_PHOTO", photo)
                .putExtra("SELECTED_FRAME", AppData.getInstance().LIST_FRAMES.get(0).Id);
        return Robolectric.buildActivity(FrameMakerActivity.class, intent).setup().get();
    }

    @Test
    public void gatesStartNextScreenAfterTheAdOrAtOnce() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity chooser = Robolectric.buildActivity(FrameChooserActivity.class).setup().get();
        Activity maker = frameMaker();
        Activity preview = Robolectric.buildActivity(ResultPreviewActivity.class,
                new Intent().putExtra("SELECTED_PHOTO", photo)).setup().get();
        // Lets pending work finish: the interstitial's first load and the frame grid's layout,
        // without which getChildAt(0) below would be null.
        Waits.idle();
        RecyclerView frames = chooser.findViewById(R.id.rvFrameGrid);
        // Each row pairs a clickable view with the activity class its click must start; both
        // passes run every row in this order.
        Object[][] gates = {
                {home.findViewById(R.id.btnFrames), FrameChooserActivity.class},
                {home.findViewById(R.id.btnPhoto), PhotoPickerActivity.class},
                {frames.getChildAt(0), FrameMakerActivity.class},
                {maker.findViewById(R.id.btnEdit), StandInEditorActivity.class},
                {preview.findViewById(R.id.btnFrame), FrameChooserActivity.class},
        };
        // Empties the queue of starts the screens made during setup, so each gate's
        // getNextStartedActivity sees only its own click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the screens started on their own
        }
        for (boolean loaded : new boolean[]{true, false}) {
            if (!loaded) {
                InterstitialFbUtils.getInstance().release();
            }
            for (Object[] gate : gates) {
                ((View) gate[0]).performClick();
                // With an ad loaded the click shows it, which uses it up: nothing is started yet.
                // Idling dismisses the ad, runs the pending start and loads the next ad, which the
                // following gate needs.
                if (loaded) {
                    assertFalse("ad shown", InterstitialFbUtils.getInstance().canShowInterstitialAd());
                    assertNull("waits for dismissal", shadowOf(app).peekNextStartedActivity());
                    Waits.idle();
                    assertTrue("next ad loaded", InterstitialFbUtils.getInstance().canShowInterstitialAd());
                }
                // In both passes exactly one start must be queued by now; a null here fails with a
                // NullPointerException on getComponent.
                Intent next = shadowOf(app).getNextStartedActivity();
                assertEquals(((Class<?>) gate[1]).getName(), next.getComponent().getClassName());
            }
        }
    }

    /** Save and Share on the frame maker open the share screen after the ad, or at once with none. */
    @Test
    public void frameMakerSaveAndShareOpenShareAfterTheAdOrAtOnce() {
        // Idling after setup lets the interstitial load before the first pass clicks Save.
        FrameMakerActivity maker = frameMaker();
        Waits.idle();
        for (boolean loaded : new boolean[]{true, false}) {
            if (!loaded) {
                InterstitialFbUtils.getInstance().release();
            }
            for (int button : new int[]{R.id.btnSave, R.id.btnShare}) {
                maker.findViewById(button).performClick();
                // Right after the click the latest dialog is the saving progress dialog. The test
                // waits up to 10 seconds for it to close before checking the file.
                Dialog saving = ShadowDialog.getLatestDialog();
                Waits.waitUntil(() -> !saving.isShowing(), 10_000);
                // In the loaded pass this idle dismisses the ad so that the share screen gets
                // started.
                Waits.idle();
                assertTrue(maker.savedFile.length() > 0);
                Intent next = shadowOf(maker).getNextStartedActivity();
                assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
                // The share screen receives the exact file the maker just wrote, not the source
                // photo.
                assertEquals(maker.savedFile.getPath(), next.getStringExtra(ShareActivity.SHARE_PHOTO_PATH));
            }
        }
    }
}
