/*
 * Robolectric tests of BitmapPreProcessing. shadowBitmap is checked to place the original in the
 * middle of a larger bitmap with a black border that fades outwards, and to recycle its input.
 * makeBorder is checked to pad an image by a fixed width in one colour. After each test,
 * StaticResets clears shared static state.
 */
package com.galrovan.pictureframe.photoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.galrovan.pictureframe.photoeditor.StaticResets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapPreProcessingTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void shadowBitmapCentresTheOriginalOverABlurredShadowAndRecyclesIt() {
        Bitmap original = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.RED);

        Bitmap out = BitmapPreProcessing.shadowBitmap(original);

        assertTrue(original.isRecycled());
        // The margins come from the output size, so the test holds for any shadow width. Comparing
        // the width with 40 + 2*dx also shows the padding is even, because an odd excess would
        // lose a pixel in the integer division.
        int dx = (out.getWidth() - 40) / 2;
        int dy = (out.getHeight() - 30) / 2;
        assertTrue(dx > 0 && dy > 0);
        assertEquals(out.getWidth(), 40 + 2 * dx);
        assertEquals(out.getHeight(), 30 + 2 * dy);
        assertEquals(Color.RED, out.getPixel(dx, dy));
        assertEquals(Color.RED, out.getPixel(dx + 39, dy + 29));
        // near is the pixel just left of the original's edge, at mid height. far is the outermost
        // pixel of the same row.
        int near = out.getPixel(dx - 1, dy + 15);
        int far = out.getPixel(0, dy + 15);
        // black, fading outwards
        assertEquals(0, near & 0xFFFFFF);
        assertTrue(Color.alpha(near) > Color.alpha(far) && Color.alpha(near) < 255);
    }

    @Test
    public void makeBorderFramesTheImageWithTheBorderColourOnEachSide() {
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);

        Bitmap out = BitmapPreProcessing.makeBorder(image, 2, Color.BLUE);

        assertEquals(8, out.getWidth());
        assertEquals(7, out.getHeight());
        // A 2-pixel border on a 4x3 image gives 8x7, with the image at x 2..5 and y 2..4. The
        // probes are a corner, the left band, the far corner, the right band (x 6) and the bottom
        // band (y 6).
        for (int[] xy : new int[][]{{0, 0}, {1, 3}, {7, 6}, {6, 3}, {3, 6}}) {
            assertEquals(Color.BLUE, out.getPixel(xy[0], xy[1]));
        }
        // (2,2) and (5,4) are the image's first and last pixels after the 2-pixel offset.
        assertEquals(Color.RED, out.getPixel(2, 2));
        assertEquals(Color.RED, out.getPixel(5, 4));
    }
}
