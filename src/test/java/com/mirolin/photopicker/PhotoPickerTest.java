/*
 * Drives the photo picker end to end under Robolectric. Before each test, four photos in two
 * albums go into a test media store, and static state is reset after each test. Each test goes
 * through the same helpers: start has PhotoPicker launch the picker from a host activity, checks
 * the recorded intent and builds the activity it names. item waits for a list row and forces a
 * layout so its view holder exists. openAlbum taps an album row and waits for the photo grid to
 * fill. Each test then checks the result code, the extras and whether the picker is finishing.
 */
package com.mirolin.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.mirolin.photopicker.activities.MultiPickerActivity;
import com.mirolin.photopicker.activities.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** Single and multi pick, started from a host activity the way the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /**
     * The photo files written in media(); tests compare result paths against their absolute paths.
     */
    private File a, b, c, d;

    @Before
    public void media() throws Exception {
        // Holidays and Family under DCIM are the folders whose photos the picker lists as its two
        // albums.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // writePhoto creates the image files, and addImage adds their rows to the store registered
        // here.
        TestMediaStore store = TestMediaStore.register();
        a = TestMediaStore.writePhoto(new File(dcim, "Holidays/a.jpg"), 40, 30, Color.RED);
        b = TestMediaStore.writePhoto(new File(dcim, "Holidays/b.jpg"), 40, 30, Color.GREEN);
        c = TestMediaStore.writePhoto(new File(dcim, "Holidays/c.jpg"), 40, 30, Color.BLUE);
        d = TestMediaStore.writePhoto(new File(dcim, "Family/d.jpg"), 40, 30, Color.YELLOW);
        // The number after the file is the bucket id, shared by the three Holidays photos, and the
        // last number orders photos newest first, so Holidays lists b (3000), c (2000), a (1000).
        store.addImage(a, 11, "Holidays", 1000);
        store.addImage(b, 11, "Holidays", 3000);
        store.addImage(c, 11, "Holidays", 2000);
        // d is alone in Family and has a negative bucket id; the album list shows Holidays before
        // Family.
        store.addImage(d, -22, "Family", 500);
    }

    @After
    public void resetStatics() {
        // Tests change PhotoPicker's singleton settings; the last test expects a limit of 10 even
        // though the previous one set 2, which holds only because state is reset here.
        StaticResets.afterTest();
    }

    /** Starts the picker from a plain host and builds the activity the started intent names. */
    private static <T extends Activity> T start(Class<T> type) {
        // A plain host records the picker launch on its shadow instead of running it, so the
        // intent can be inspected.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 5 is the request code, which is checked on the recorded start below.
        PhotoPicker.getInstance().startPhotoPicker(host, 5);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        // The started component shows which activity the current mode chose, and it must match the
        // requested type.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Building from the recorded intent hands the picker its extras as a real launch would.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** The item view at pos, after the list has that many rows and a layout pass. */
    private static View item(RecyclerView rv, int pos) {
        // Rows arrive asynchronously, so this waits up to 10 000 ms for row pos to exist.
        Waits.waitUntil(() -> rv.getAdapter().getItemCount() > pos, 10_000);
        // Measuring and laying out the list at 720x1280 makes RecyclerView bind holders; only
        // positions inside that area have a holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps album pos and returns the photo grid it opens, once it holds n photos. */
    private static RecyclerView openAlbum(Activity picker, int pos, int n) {
        // idle runs the posted work, so the album tap's switch to the photo grid has happened
        // before the grid is looked up.
        item(picker.findViewById(R.id.rcvAlbums), pos).performClick();
        Waits.idle();
        RecyclerView photos = picker.findViewById(R.id.rcvPhotos);
        // Waits for exactly n photos, so a grid still filling or holding extra rows is not
        // accepted.
        Waits.waitUntil(() -> photos.getAdapter().getItemCount() == n, 10_000);
        return photos;
    }

    private static String name(RecyclerView albums, int pos) {
        return ((TextView) item(albums, pos).findViewById(R.id.txtName)).getText().toString();
    }

    /**
     * The pick button's drawable resource tells a picked photo (ic_photo_picked) from an unpicked
     * one (ic_photo_none_pick).
     */
    private static int pickIcon(RecyclerView photos, int pos) {
        ImageView icon = item(photos, pos).findViewById(R.id.btnUnPick);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void singlePickReturnsTappedPathAndBackCancels() {
        PhotoPickerActivity picker = start(PhotoPickerActivity.class);
        RecyclerView albums = picker.findViewById(R.id.rcvAlbums);
        // Two albums: Holidays with three photos and Family with one.
        Waits.waitUntil(() -> albums.getAdapter().getItemCount() == 2, 10_000);
        assertEquals(Arrays.asList("Holidays", "Family"), Arrays.asList(name(albums, 0), name(albums, 1)));

        // In single mode one tap ends the pick: the result is OK with that path, and the picker
        // finishes.
        item(openAlbum(picker, 0, 3), 0).performClick();     // newest first: b
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(b.getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra(PhotoPicker.PICKED_PHOTO_SINGLE));
        assertTrue(picker.isFinishing());

        // A fresh picker from a new host shows that the back button finishes with RESULT_CANCELED
        // and no path.
        PhotoPickerActivity other = start(PhotoPickerActivity.class);
        other.findViewById(R.id.btnBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void multiPickStopsAtLimitAndReturnsPaths() {
        // setMaxPhotos throws until the mode is MULTI_MODE, and setMode returns the picker so the
        // calls chain.
        assertThrows(PickMode.InvalidModeException.class, () -> PhotoPicker.getInstance().setMaxPhotos(2));
        PhotoPicker.getInstance().setMode("MULTI_MODE").setMaxPhotos(2);
        MultiPickerActivity picker = start(MultiPickerActivity.class);
        TextView count = picker.findViewById(R.id.txtCount);
        RecyclerView strip = picker.findViewById(R.id.rcvPickedList);

        // OK with nothing picked only shows a toast and keeps the picker open.
        picker.findViewById(R.id.btnOK).performClick();
        assertEquals("Please pick at least one photo", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        RecyclerView photos = openAlbum(picker, 0, 3);      // b, c, a
        item(photos, 0).performClick();
        assertEquals("Selected 1/2 photos", count.getText().toString());
        // This picks c, which reaches the limit of 2.
        item(photos, 1).performClick();
        // The tap on a adds nothing: the strip stays at 2, the count turns red and a keeps the
        // unpicked icon.
        item(photos, 2).performClick();                      // over the limit
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("Reach the limit 2/2 photos", count.getText().toString());
        assertEquals(Color.RED, count.getCurrentTextColor());
        assertEquals(R.drawable.ic_photo_none_pick, pickIcon(photos, 2));

        // Removing b from the strip also clears its icon in the grid, while c, at grid position 1,
        // stays picked.
        item(strip, 0).findViewById(R.id.btnRemove).performClick();   // removes b
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_photo_none_pick, pickIcon(photos, 0));
        assertEquals(R.drawable.ic_photo_picked, pickIcon(photos, 1));

        // Only the remaining pick, c, comes back, in the multiple-photos list extra.
        picker.findViewById(R.id.btnOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList(c.getAbsolutePath()), shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(PhotoPicker.PICKED_PHOTO_MULTIPLE));
        assertTrue(picker.isFinishing());
    }

    /** The reopened album reuses the picked item (MultiPhotoFragment.findPickedPhoto), so a tap unpicks it. */
    @Test
    public void photoPickedInAlbumStaysPickedWhenReopened() {
        // No limit is set here, so the count later shows the default of 10.
        PhotoPicker.getInstance().setMode("MULTI_MODE");
        MultiPickerActivity picker = start(MultiPickerActivity.class);
        // Album 1 is Family, whose one photo d is picked by this tap.
        item(openAlbum(picker, 1, 1), 0).performClick();
        // Back to the albums as Activity.onBackPressed does on a device (Robolectric's shadow only finishes)
        assertTrue(picker.getFragmentManager().popBackStackImmediate());
        Waits.idle();

        RecyclerView photos = openAlbum(picker, 1, 1);
        assertEquals(R.drawable.ic_photo_picked, pickIcon(photos, 0));
        // Tapping the already-picked d unpicks it: the strip empties and the count drops back to
        // 0.
        item(photos, 0).performClick();
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rcvPickedList)).getAdapter().getItemCount());
        assertEquals("Selected 0/10 photos", ((TextView) picker.findViewById(R.id.txtCount)).getText().toString());
    }
}
