/*
 * Drives the frame chooser, frame maker and sticker chooser through Robolectric, building each
 * activity from the intent the one before it started and handing results back with receiveResult.
 * Frames, photos and stickers load on background threads, so steps poll with waitUntil and read
 * the shown bitmaps through shown, photoOf and isColor rather than asserting straight after a
 * click. Photos are JPEGs written under external storage by TestMediaStore.writePhoto.
 * StaticResets.afterTest runs after each test, because the tests read the AppData and AppConfigs
 * singletons.
 */
package com.galrovan.pictureframe.photoeditor.activities;

import static com.galrovan.pictureframe.photoeditor.Waits.idle;
import static com.galrovan.pictureframe.photoeditor.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.StandInEditorActivity;
import com.galrovan.pictureframe.photoeditor.AppConfigs;
import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;
import com.galrovan.pictureframe.photoeditor.utils.StorageUtils;
import com.mirolin.collage.widgets.CollageImageView;
import com.mirolin.photopicker.PhotoPicker;
import com.mirolin.photopicker.activities.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The frame and sticker jobs, through the activities as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameJobsTest {
    /**
     * Real-time limit in milliseconds for every waitUntil: ten seconds.
     */
    private static final long WAIT = 10_000;

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void chooserShowsATabPerCategoryAndATapOpensTheMakerWithFrameAndPhoto() {
        // The path is only carried on to the maker's intent, so no file is needed there.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FrameChooserActivity.class)
                .putExtra("SELECTED_PHOTO", "/sdcard/p.jpg");
        FragmentActivity chooser = Robolectric.buildActivity(FrameChooserActivity.class, start).setup().get();
        List<String> categories = AppData.getInstance().FRAME_CATEGORIES;
        TabLayout tabs = chooser.findViewById(R.id.tabanim_tabs);
        // The loop below walks the tabs in this order and leaves grid on the last page, Wide.
        assertEquals(Arrays.asList("Classic", "Modern", "Wide"), categories);
        assertEquals(categories.size(), tabs.getTabCount());
        RecyclerView grid = null;
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i), tabs.getTabAt(i).getText().toString());
            ((ViewPager) chooser.findViewById(R.id.pager)).setCurrentItem(i);
            idle();
            grid = (RecyclerView) chooser.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
            List<FrameObject> frames = framesOf(categories.get(i));
            // One grid child per frame of the category, in LIST_FRAMES order; this holds only
            // while every frame fits on the w360dp-h640dp screen.
            assertEquals(frames.size(), grid.getChildCount());
            for (int j = 0; j < frames.size(); j++) {
                ImageView thumb = grid.getChildAt(j).findViewById(R.id.frame_thumb);
                // Each thumbnail loads on its own, so each one is waited for separately.
                waitUntil(() -> thumb.getDrawable() != null, WAIT);
                Bitmap b = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
                Bitmap full = frames.get(j).getBitmap(chooser);
                // the thumbnail has its own frame's aspect
                assertEquals((float) full.getWidth() / full.getHeight(), (float) b.getWidth() / b.getHeight(), 0.01f);
            }
        }

        // grid still holds the last page from the loop, so child 0 is the first Wide frame.
        grid.getChildAt(0).performClick(); // last page: Wide
        idle();
        Intent maker = shadowOf(chooser).getNextStartedActivity();
        assertEquals(FrameMakerActivity.class.getName(), maker.getComponent().getClassName());
        // The maker gets the frame's Id; the -1 default makes a missing extra fail the check.
        assertEquals(framesOf("Wide").get(0).Id, maker.getIntExtra("SELECTED_FRAME", -1));
        assertEquals("/sdcard/p.jpg", maker.getStringExtra("SELECTED_PHOTO"));
    }

    @Test
    public void makerShowsThePhotoInTheFrameOpensAnotherAndPutsTheEditorsOutputInIt() throws IOException {
        // startMaker has already waited for the frame; the photo is still loading, so it is waited
        // for next.
        FrameMakerActivity maker = startMaker(photo("red.jpg", Color.RED).getPath());
        waitUntil(() -> isColor(photoOf(maker), Color.RED), WAIT);
        // Child 0 of the layout shows the photo and child 1 the frame drawn over it.
        Bitmap frame = shown(maker.layout.getChildAt(1)); // over the photo (child 0)
        Bitmap asset = AppData.getInstance().LIST_FRAMES.get(0).getBitmap(maker);
        assertTrue(frame.sameAs(asset));
        ViewGroup.LayoutParams size = maker.layout.getLayoutParams();
        // The layout takes the frame's aspect: a 400x600 frame in a 720 px wide parent gives a
        // 720x1080 layout.
        assertEquals((float) frame.getWidth() / frame.getHeight(), (float) size.width / size.height, 0.01f);
        assertEquals(((View) maker.layout.getParent()).getWidth(), size.width); // portrait: fills the width

        String blue = photo("blue.jpg", Color.BLUE).getPath();
        maker.findViewById(R.id.btnOpen).performClick();
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer, the path under PICKED_PHOTO_SINGLE, goes back to the maker as an OK
        // result.
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PhotoPicker.PICKED_PHOTO_SINGLE, blue));
        waitUntil(() -> isColor(photoOf(maker), Color.BLUE), WAIT);

        maker.findViewById(R.id.btnEdit).performClick();
        idle();
        Intent edit = shadowOf(maker).getNextStartedActivity();
        // The editor gets the current photo, the blue one picked last, as a file uri.
        assertEquals(Uri.fromFile(new File(blue)), edit.getData());
        // Only create() is run; its OK result is already set by then, as the next check shows.
        Activity editor = Robolectric.buildActivity(StandInEditorActivity.class, edit).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File output = new File(((Uri) edit.getParcelableExtra("com.adobe.creativesdk.aviary.standin.OUTPUT")).getPath());
        // The editor writes to a file in the app's public directory.
        assertEquals(StorageUtils.getPublicDirectory(), output.getParentFile());
        // Overwriting the output with green means a change to green can only come from the maker
        // reloading the editor's file.
        TestMediaStore.writePhoto(output, 120, 90, Color.GREEN); // what an edit would have written
        shadowOf(maker).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil(() -> isColor(photoOf(maker), Color.GREEN), WAIT);
    }

    @Test
    public void withNoPhotoATapOnTheFrameOpensThePickerAndEditToasts() {
        // With null the intent has no SELECTED_PHOTO extra, so the layout holds only the empty
        // photo view and the frame.
        FrameMakerActivity maker = startMaker(null);
        // A lone ACTION_DOWN at (20, 20) on the layout is enough to open the picker when no photo
        // is set.
        maker.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        maker.findViewById(R.id.btnEdit).performClick();
        idle();
        assertEquals(maker.getString(R.string.frameactivity_no_photo_message), ShadowToast.getTextOfLatestToast());
        // Edit without a photo only toasts and starts nothing.
        assertNull(shadowOf(maker).getNextStartedActivity());
    }

    @Test
    public void aChosenStickerJoinsTheLayoutWithItsShadowAndBackAddsNothing() {
        FrameMakerActivity maker = startMaker(null);
        maker.findViewById(R.id.btnSticker).performClick();
        Intent choose = shadowOf(maker).getNextStartedActivity();
        // The chooser is built from the intent the maker started, as it would open on a device.
        FragmentActivity chooser = Robolectric.buildActivity(StickerChooserActivity.class, choose).setup().get();
        TabLayout tabs = chooser.findViewById(R.id.tabanim_tabs);
        // One tab per sticker group in AppConfigs; the first two are titled SHAPES and STARS.
        assertEquals(AppConfigs.getInstance().stickers.size(), tabs.getTabCount());
        assertEquals("SHAPES", tabs.getTabAt(0).getText().toString());
        assertEquals("STARS", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = (RecyclerView) chooser.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        grid.getChildAt(1).performClick();
        // Child 1 on page 1 stands for sticker 1 of group 1, so its image path is the expected
        // result.
        String sticker = AppConfigs.getInstance().stickers.get(1).stickers.get(1).image;
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(sticker, shadowOf(chooser).getResultIntent().getStringExtra(StickerChooserActivity.STICKER_PATH));
        // The chooser answers OK with the sticker path and finishes itself.
        assertTrue(chooser.isFinishing());

        shadowOf(maker).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The sticker is added in the background, so the count is polled until it reaches one.
        waitUntil(() -> stickersIn(maker).size() == 1, WAIT);
        CollageImageView added = stickersIn(maker).get(0);
        assertEquals(sticker, added.getPhotoPath());
        Bitmap withShadow = shown(added.getTarget());
        // A bitmap larger than 128 px each way is what the test takes as the sticker drawn with
        // its shadow around it.
        assertTrue(withShadow.getWidth() > 128 && withShadow.getHeight() > 128);

        maker.findViewById(R.id.btnSticker).performClick();
        Intent again = shadowOf(maker).getNextStartedActivity();
        Activity back = Robolectric.buildActivity(StickerChooserActivity.class, again).setup().get();
        back.findViewById(R.id.btnBack).performClick();
        // Back gives RESULT_CANCELED and finishes, and the maker must then add nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
        shadowOf(maker).receiveResult(again, Activity.RESULT_CANCELED, shadowOf(back).getResultIntent());
        idle();
        // Still the single sticker from the first round.
        assertEquals(1, stickersIn(maker).size());
    }

    @Test
    public void saveAndShareWriteANewJpegAndOpenTheShareScreenWithIt() throws IOException {
        FrameMakerActivity maker = startMaker(photo("red.jpg", Color.RED).getPath());
        waitUntil(() -> isColor(photoOf(maker), Color.RED), WAIT);
        // Lets main-thread work still queued after the photo appeared finish before saving.
        idle();

        maker.findViewById(R.id.btnSave).performClick();
        // Saving runs off the main thread, so the test waits until the share screen has been
        // started.
        waitUntil(() -> shadowOf(maker).peekNextStartedActivity() != null, WAIT);
        File saved = new File(sharedPath(shadowOf(maker).getNextStartedActivity()));
        assertEquals(StorageUtils.getPublicDirectory(), saved.getParentFile());
        // Name is "pfe_", eight digits, "_", six digits, ".jpeg".
        assertTrue(saved.getName().matches("pfe_\\d{8}_\\d{6}\\.jpeg"));
        // The saved path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Bitmap composed = BitmapFactory.decodeFile(saved.getPath());
        // The composed JPEG has the layout's size in pixels.
        assertEquals(maker.layout.getWidth(), composed.getWidth());
        assertEquals(maker.layout.getHeight(), composed.getHeight());
        assertTrue(isColor(composed, Color.RED)); // the photo through the frame's window

        assertTrue(saved.delete()); // Share writes its own file (it may get the same name within a second)
        maker.findViewById(R.id.btnShare).performClick();
        waitUntil(() -> shadowOf(maker).peekNextStartedActivity() != null, WAIT);
        File shared = new File(sharedPath(shadowOf(maker).getNextStartedActivity()));
        assertEquals(StorageUtils.getPublicDirectory(), shared.getParentFile());
        // Share also names its file with the same pattern and writes it with content.
        assertTrue(shared.getName().matches("pfe_\\d{8}_\\d{6}\\.jpeg") && shared.length() > 0);
    }

    @Test
    public void backAsksBeforeClosing() {
        FrameMakerActivity maker = startMaker(null);
        // Back opens a confirmation; the negative button closes it and the maker stays open.
        maker.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to close Frame Maker?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(maker.isFinishing());

        maker.onBackPressed();
        // The positive button finishes the maker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(maker.isFinishing());
    }

    /** Started as FrameChooser's tap does, with the first frame; waits until the frame is in the layout. */
    private static FrameMakerActivity startMaker(String photo) {
        // Uses the first frame of LIST_FRAMES, the one makerShows compares against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameMakerActivity.class)
                .putExtra("SELECTED_FRAME", AppData.getInstance().LIST_FRAMES.get(0).Id);
        if (photo != null) {
            intent.putExtra("SELECTED_PHOTO", photo);
        }
        FrameMakerActivity maker = Robolectric.buildActivity(FrameMakerActivity.class, intent).setup().get();
        // Returns once child 1 shows a bitmap; the photo in child 0 may still be loading, so
        // callers wait on photoOf.
        waitUntil(() -> maker.layout.getChildCount() == 2 && shown(maker.layout.getChildAt(1)) != null, WAIT);
        return maker;
    }

    private static File photo(String name, int color) throws IOException {
        // A 160x120 landscape JPEG under DCIM on external storage.
        return TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name), 160, 120, color);
    }

    private static List<FrameObject> framesOf(String category) {
        List<FrameObject> frames = new ArrayList<>();
        for (FrameObject f : AppData.getInstance().LIST_FRAMES) {
            // Keeps LIST_FRAMES order, which the chooser's grid positions must follow.
            if (f.category.equals(category)) {
                frames.add(f);
            }
        }
        return frames;
    }

    private static String sharedPath(Intent share) {
        // Fails unless the started screen is ShareActivity, then reads the path it was given.
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        return share.getStringExtra(ShareActivity.SHARE_PHOTO_PATH);
    }

    private static List<CollageImageView> stickersIn(FrameMakerActivity maker) {
        List<CollageImageView> found = new ArrayList<>();
        for (int i = 0; i < maker.layout.getChildCount(); i++) {
            // The photo and frame views are not counted, so the count is the number of stickers
            // added.
            if (maker.layout.getChildAt(i) instanceof CollageImageView) {
                found.add((CollageImageView) maker.layout.getChildAt(i));
            }
        }
        return found;
    }

    private static Bitmap photoOf(FrameMakerActivity maker) {
        return shown(maker.layout.getChildAt(0));
    }

    private static Bitmap shown(View view) {
        ImageView image = (ImageView) view;
        // Null when nothing or a non-bitmap drawable is shown, so waits keep polling instead of
        // throwing.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /** The centre pixel is close to color (JPEG shifts it a little). */
    private static boolean isColor(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return false;
        }
        // Checks only the centre pixel; each channel must differ by under 16, so (250, 3, 2)
        // counts as red and (230, 0, 0) does not.
        int p = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(color)) < 16 && Math.abs(Color.green(p) - Color.green(color)) < 16
                && Math.abs(Color.blue(p) - Color.blue(color)) < 16;
    }
}
