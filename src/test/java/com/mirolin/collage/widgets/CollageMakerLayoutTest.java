/*
 * Drives a CollageMakerLayout, set as an activity's content view, through its public calls. It
 * sets backgrounds from an asset URI, a file path and a colour, adds a text and an image item,
 * touches empty space and composes the result bitmap. Background loads finish later, so each one
 * is followed by a wait for the ImageView's drawable to change and then an idle of the main
 * looper. The width and height read after the first layout pass are used for every size and pixel
 * check.
 */
package com.mirolin.collage.widgets;

import static com.mirolin.collage.widgets.Touches.toolsShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fendalio.typography.TypographyItem;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.mirolin.collage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 2: CollageMakerLayout used the way its interface offers (the app never creates one). */
@RunWith(RobolectricTestRunner.class)
public class CollageMakerLayoutTest {

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void backgroundsItemsEmptyTouchAndResultBitmap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CollageMakerLayout layout = new CollageMakerLayout(activity);
        activity.setContentView(layout);
        // The layout has no size until the main looper runs its layout pass, so w and h are read
        // after the idle.
        Waits.idle();
        int w = layout.getWidth(), h = layout.getHeight();
        ImageView background = layout.findViewById(R.id.collageBackground);

        // From an asset uri (centre-cropped: the red circle fills the middle).
        layout.changeCollageBackground("file:///android_asset/stickers/01.Shapes/circle.png");
        // The asset is loaded off the main thread, so the test polls for the drawable for up to 10
        // seconds.
        Waits.waitUntil(() -> background.getDrawable() != null, 10_000);
        Waits.idle(); // Picasso's fade-in
        // The centre pixel of the composed bitmap is compared with the circle's fill colour.
        assertEquals(0xFFE53935, layout.getResultBitmap().getPixel(w / 2, h / 2));

        // From a file: decoded at the layout's size.
        File file = TestMediaStore.writePhoto(new File(activity.getFilesDir(), "bg.jpg"), 40, 30, Color.GREEN);
        // The asset's drawable is still set while the file loads. Keeping it lets the wait below
        // tell the new drawable apart from the old one.
        Drawable asset = background.getDrawable();
        layout.changeCollageBackground(file.getPath());
        Waits.waitUntil(() -> background.getDrawable() != null && background.getDrawable() != asset, 10_000);
        Waits.idle();
        Bitmap decoded = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The 40x30 file comes back at exactly the layout's w x h.
        assertEquals(w, decoded.getWidth());
        assertEquals(h, decoded.getHeight());
        // JPEG compression shifts colours a little, so green is accepted within 8 of 255.
        assertEquals(255, Color.green(layout.getResultBitmap().getPixel(1, 1)), 8);

        // A colour replaces the image (checked in the result below).
        layout.changeColorBackground(Color.YELLOW);

        TypographyItem item = new TypographyItem();
        item.text = " Collage text ";
        item.color = Color.MAGENTA;
        item.size = 40;
        item.typeface = Typeface.DEFAULT;
        // addTextCollage returns the created item, which is cast to View so it can be touched and
        // checked.
        View text = (View) layout.addTextCollage(item);
        CollageImageView photo = new CollageImageView(activity);
        Bitmap blue = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        photo.setImageBitmap(blue);
        // addCollage hands back the same view it was given.
        assertSame(photo, layout.addCollage(photo));
        Waits.idle();
        // The three children are the background view, the text and the photo.
        assertEquals(3, layout.getChildCount());

        // Touching empty space hides every item's tools.
        photo.setToolsVisible(true);
        ((ICollageView) text).setToolsVisible(true);
        // A zero-length drag at (2,2), a corner away from both items, acts as a tap on empty
        // space.
        Touches.drag(layout, 2, 2, 0, 0);
        assertFalse(toolsShown(photo));
        assertFalse(toolsShown(text));

        // The composed picture: colour background, the photo item (on top, in the middle) and the text.
        Bitmap result = layout.getResultBitmap();
        assertEquals(w, result.getWidth());
        // The corner shows yellow, so the colour has replaced the earlier image. The centre shows
        // blue because the photo was added after the text and draws above it.
        assertEquals(Color.YELLOW, result.getPixel(2, 2));
        assertEquals(Color.BLUE, result.getPixel(w / 2, h / 2));
        assertTrue(Touches.hasAnyColor(result, Color.MAGENTA));
    }
}
