/*
 * Checks the static readers that turn a media cursor into album and photo items. The MatrixCursor
 * used here lists its columns in a different order than the projection, so a reader that indexes
 * by position instead of looking columns up by name would fail. Besides the field mapping and row
 * order, the tests cover a cursor left at its last row, a null cursor and a cursor with no rows.
 */
package com.mirolin.photopicker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.mirolin.photopicker.model.BucketItem;
import com.mirolin.photopicker.model.PhotoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** readBuckets and readPhotos: one item per row, in cursor order, columns found by name. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCursorTest {

    @After
    public void resetStatics() {
        // Clears static state so it does not carry into other tests.
        StaticResets.afterTest();
    }

    /** Columns in another order than the projection, as a provider may return them. */
    private static MatrixCursor rows() {
        MatrixCursor c = new MatrixCursor(new String[] {"_data", "_display_name", "bucket_display_name",
                "datetaken", "bucket_id", "_id"});
        // Two rows with distinct buckets (11 and -22); datetaken is present but no assertion reads
        // it.
        c.addRow(new Object[] {"/x/b.jpg", "b.jpg", "Holidays", 3000L, 11L, 2L});
        c.addRow(new Object[] {"/y/d.jpg", "d.jpg", "Family", 500L, -22L, 4L});
        return c;
    }

    @Test
    public void readBucketsMakesAnAlbumOfEveryRow() {
        PhotoAlbumFragment f = new PhotoAlbumFragment();
        // readBuckets takes the fragment and the cursor; two rows here give two albums, in cursor
        // order.
        List<BucketItem> buckets = PhotoAlbumFragment.readBuckets(f, rows());
        assertEquals(2, buckets.size());
        BucketItem family = buckets.get(1);
        // The negative bucket id comes through unchanged.
        assertEquals(-22, family.bucket_id);
        assertEquals("Family", family.bucket_display_name);
        assertEquals("d.jpg", family.display_name);
        assertEquals("/y/d.jpg", family.path);
        assertEquals("Holidays", buckets.get(0).bucket_display_name);
        // a second load (cursor already read to its end) gives the same albums again
        MatrixCursor again = rows();
        // Even with the cursor left at its last row, readBuckets still returns both albums, so it
        // reads from the first row rather than from the current position.
        again.moveToLast();
        assertEquals(2, PhotoAlbumFragment.readBuckets(f, again).size());
        // A null cursor, or one with no rows and only a _data column, gives an empty list rather
        // than an error.
        assertTrue(PhotoAlbumFragment.readBuckets(f, null).isEmpty());
        assertTrue(PhotoAlbumFragment.readBuckets(f, new MatrixCursor(new String[] {"_data"})).isEmpty());
    }

    @Test
    public void readPhotosMakesAnUnpickedPhotoOfEveryRow() {
        PhotosFragment f = new PhotosFragment();
        // readPhotos is given the same two rows and yields two photos in the same order.
        List<PhotoItem> photos = PhotosFragment.readPhotos(f, rows());
        assertEquals(2, photos.size());
        assertEquals("/x/b.jpg", photos.get(0).path);
        assertEquals(11L, photos.get(0).bucket_id);
        assertEquals("/y/d.jpg", photos.get(1).path);
        assertEquals(-22L, photos.get(1).bucket_id);
        // Every photo starts unpicked; the pick state is set only through the picker UI.
        assertFalse(photos.get(0).isPicked || photos.get(1).isPicked);
        assertTrue(PhotosFragment.readPhotos(f, null).isEmpty());
    }
}
