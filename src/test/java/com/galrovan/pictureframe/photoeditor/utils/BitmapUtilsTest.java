/*
 * Tests of BitmapUtils' sampled decoding and EXIF rotation. The photo helper writes a real JPEG
 * into the app cache and can tag its EXIF orientation. decodeBitmap is judged by the sizes it
 * returns, inSample by hand-set bounds, and getOrientation by the degrees each tag maps to.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.galrovan.pictureframe.photoeditor.Devices;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    /**
     * An orientation of 0 leaves the file untagged, and any other value is written as the EXIF
     * orientation attribute. This lets one helper make both plain and rotated photos.
     */
    private static String photo(String name, int w, int h, int exifOrientation) throws Exception {
        File f = TestMediaStore.writePhoto(new File(Devices.app().getCacheDir(), name), w, h, 0xFF336699);
        if (exifOrientation != 0) {
            ExifInterface exif = new ExifInterface(f.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.saveAttributes();
        }
        return f.getPath();
    }

    @Test
    public void samplingHalvesUntilHalfTheImageFitsAndSmallImagesStayWhole() throws Exception {
        // With 400x300 and limits of 100x100 the expected sample is 2. Half the image is 200x150,
        // which meets both limits once but not after a second halving, since 150/2 = 75 < 100.
        Bitmap sampled = BitmapUtils.decodeBitmap(photo("big.jpg", 400, 300, 0), 100, 100);
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());
        // Limits equal to the image's own size give sample 1, so the full 400 width comes back.
        assertEquals(400, BitmapUtils.decodeBitmap(photo("fits.jpg", 400, 300, 0), 400, 300).getWidth());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // The halves are 2000x1500. Against 300x225, the divisors 1, 2 and 4 all keep 2000/s >=
        // 300 and 1500/s >= 225. At 8, 1500/8 = 187 < 225 stops the doubling, giving 8. Against
        // 1000x1000, 1500/2 = 750 < 1000 stops at 2.
        assertEquals(2, BitmapUtils.inSample(options, 1000, 1000));
        assertEquals(8, BitmapUtils.inSample(options, 300, 225));
        assertEquals(1, BitmapUtils.inSample(options, 4000, 3000));
    }

    @Test
    public void exifRotationTurnsThePhotoAndTheLimitsApplyToItAsShown() throws Exception {
        // 400x100 turned a quarter is 100x400: it fits 150x1000 as shown, so it is not sampled.
        Bitmap turned = BitmapUtils.decodeBitmap(photo("turned.jpg", 400, 100, ExifInterface.ORIENTATION_ROTATE_90), 150, 1000);
        assertEquals(100, turned.getWidth());
        assertEquals(400, turned.getHeight());

        // Only the rotation tags give degrees. A mirror tag and an untagged file both read as 0.
        assertEquals(180, BitmapUtils.getOrientation(photo("r180.jpg", 8, 8, ExifInterface.ORIENTATION_ROTATE_180)));
        assertEquals(270, BitmapUtils.getOrientation(photo("r270.jpg", 8, 8, ExifInterface.ORIENTATION_ROTATE_270)));
        assertEquals(0, BitmapUtils.getOrientation(photo("mirror.jpg", 8, 8, ExifInterface.ORIENTATION_FLIP_HORIZONTAL)));
        assertEquals(0, BitmapUtils.getOrientation(photo("none.jpg", 8, 8, 0)));
    }
}
