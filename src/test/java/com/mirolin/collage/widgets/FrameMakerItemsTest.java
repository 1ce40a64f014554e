/*
 * Runs a whole session through FrameMakerActivity. It starts the activity with the first frame of
 * orientation 1 and a generated photo, adds a sticker and a text item, then drags, pinches, locks,
 * edits, saves and removes them. Along the way it checks translation, scale, rotation, tool
 * visibility and the composed bitmap. Each step depends on what earlier steps left behind: the
 * sticker keeps its 30-pixel translation through the pinch, and the text is unlocked before its
 * second drag. The colour constants are exact ARGB values that pixels are compared against.
 */
package com.mirolin.collage.widgets;

import static com.mirolin.collage.widgets.Touches.center;
import static com.mirolin.collage.widgets.Touches.drag;
import static com.mirolin.collage.widgets.Touches.send;
import static com.mirolin.collage.widgets.Touches.tap;
import static com.mirolin.collage.widgets.Touches.toolsShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalio.typography.TypographyItem;
import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.R;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.galrovan.pictureframe.photoeditor.activities.FrameMakerActivity;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;
import com.mirolin.collage.utils.ViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 1: a sticker and a text item on the frame maker, handled by touch and by their tools. */
@RunWith(RobolectricTestRunner.class)
public class FrameMakerItemsTest {
    /**
     * This is the sticker colour expected at the sticker's centre in the result bitmap.
     */
    private static final int STICKER_RED = 0xFFE53935;
    /**
     * These are the lock icon's fill colours. Both also appear in Touches.TOOL_COLORS, so a
     * visible lock counts as a tool in the saved-picture check.
     */
    private static final int LOCKED_ORANGE = 0xFFE65100;
    private static final int UNLOCKED_GREY = 0xFFB0BEC5;

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    @Test
    public void itemsMoveScaleRotateShowToolsLockEditRemoveAndSaveWithoutTools() throws Exception {
        // The loop takes the first listed frame with orientation 1. If none matches, the id stays
        // -1.
        int frameId = -1;
        for (FrameObject f : AppData.getInstance().LIST_FRAMES) {
            if (f.orientation == 1) {
                frameId = f.Id;
                break;
            }
        }
        File photo = TestMediaStore.writePhoto(new File(Environment.getExternalStorageDirectory(), "p.jpg"), 200, 300, Color.GRAY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameMakerActivity.class)
                .putExtra("SELECTED_FRAME", frameId).putExtra("SELECTED_PHOTO", photo.getAbsolutePath());
        FrameMakerActivity activity = Robolectric.buildActivity(FrameMakerActivity.class, intent).setup().get();
        FrameMakerLayout layout = activity.findViewById(R.id.ptv);
        // The test waits until the layout holds its two starting children and a photo before
        // adding any items.
        Waits.waitUntil(() -> layout.getChildCount() == 2 && layout.getPhoto() != null, 10_000);

        activity.addSticker("file:///android_asset/stickers/01.Shapes/circle.png");
        // The sticker loads off the main thread and becomes child 2.
        Waits.waitUntil(() -> layout.getChildCount() == 3, 10_000);
        View sticker = layout.getChildAt(2);
        // The typography result is delivered by calling onTypographyAdded directly, not by typing
        // into the overlay.
        activity.findViewById(R.id.btnAddText).performClick();
        TypographyItem item = new TypographyItem();
        item.text = " Hello ";
        item.color = Color.MAGENTA;
        item.size = 40;
        item.typeface = Typeface.DEFAULT;
        activity.onTypographyAdded(item);
        activity.onBackPressed(); // closes the typography overlay
        // The text item is added after the sticker, so it is child 3.
        View text = layout.getChildAt(3);
        assertTrue(sticker instanceof CollageImageView && text instanceof CollageTextView);
        Waits.idle();

        // Drag: the translation follows the finger; the touched item shows its tools, the other hides them.
        tap(text);
        // The tap before this line gave the text its tools. Touching the sticker must move the
        // tools over to it.
        drag(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f, 30, 20);
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        assertEquals(20f, sticker.getTranslationY(), 0.01f);
        assertTrue(toolsShown(sticker));
        // A sticker shows no edit button even while its other tools are visible.
        assertEquals(View.INVISIBLE, sticker.findViewById(R.id.btnEdit).getVisibility());
        assertFalse(toolsShown(text));

        // Pinch to half the finger distance while turning the fingers by 90 degrees.
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        // The fingers start 160 apart on a horizontal line and end 80 apart on a vertical one.
        // That gives scale 160 to 80 = 0.5 and a 90-degree turn. Their midpoint stays at the
        // centre, so the translation remains 30.
        send(sticker, MotionEvent.ACTION_DOWN, cx - 80, cy);
        send(sticker, Touches.POINTER_2_DOWN, cx - 80, cy, cx + 80, cy);
        send(sticker, MotionEvent.ACTION_MOVE, cx, cy - 40, cx, cy + 40);
        send(sticker, Touches.POINTER_2_UP, cx, cy - 40, cx, cy + 40);
        send(sticker, MotionEvent.ACTION_UP, cx, cy - 40);
        assertEquals(0.5f, sticker.getScaleX(), 0.01f);
        assertEquals(0.5f, sticker.getScaleY(), 0.01f);
        assertEquals(90f, sticker.getRotation(), 0.01f);
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        // Buttons are counter-scaled against the item: 1 / 0.5 = 2.
        assertEquals(2f, sticker.findViewById(R.id.btnRemove).getScaleX(), 0.01f);

        sticker.findViewById(R.id.btnDone).performClick();
        assertFalse(toolsShown(sticker));

        // Lock: the item stays put, the icon turns orange and a tap still shows the tools.
        tap(text);
        ImageView lock = text.findViewById(R.id.btnLock);
        // Locking the text turns its icon orange.
        lock.performClick();
        assertEquals(LOCKED_ORANGE, iconColor(lock));
        // The sticker takes the tools first. The locked text then refuses the drag but still takes
        // the tools back.
        tap(sticker);
        drag(text, text.getWidth() / 2f, text.getHeight() / 2f, 0, -80);
        assertEquals(0f, text.getTranslationY(), 0.01f);
        assertTrue(toolsShown(text));
        assertFalse(toolsShown(sticker));
        // Unlocking turns the icon grey, and the same drag now moves the text by -80.
        lock.performClick();
        assertEquals(UNLOCKED_GREY, iconColor(lock));
        drag(text, text.getWidth() / 2f, text.getHeight() / 2f, 0, -80);
        assertEquals(-80f, text.getTranslationY(), 0.01f);

        // Edit on the text item opens the typography overlay with its text.
        text.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textToolLayout).getVisibility());
        // The overlay's input shows the text without the spaces around " Hello ".
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.txtInputText)).getText().toString());

        // The saved picture holds the sticker and the text, and none of the tools shown on screen.
        tap(sticker);
        Waits.idle();
        // The tap on the sticker put its tools on screen, so the on-screen render does contain
        // tool colours. This makes the checks on getResultBitmap below meaningful.
        assertTrue(Touches.hasAnyColor(ViewUtils.createBitmapFromView(layout), Touches.TOOL_COLORS));
        Bitmap result = layout.getResultBitmap();
        float[] c = center(sticker);
        // center maps the sticker's middle through its scale, rotation and translation into layout
        // coordinates, where the result bitmap is sampled.
        assertEquals(STICKER_RED, result.getPixel((int) c[0], (int) c[1]));
        assertTrue(Touches.hasAnyColor(result, Color.MAGENTA));
        assertFalse(Touches.hasAnyColor(result, Touches.TOOL_COLORS));

        // Remove also recycles the sticker's bitmap, so Picasso's memory cache must not hold it
        // (StaticResets clears that cache after the test).
        sticker.findViewById(R.id.btnRemove).performClick();
        // Remove detaches the sticker. The two starting children and the text remain.
        assertNull(sticker.getParent());
        assertEquals(3, layout.getChildCount());
    }

    /** The lock icon's fill colour, read above its word. */
    private static int iconColor(ImageView icon) {
        // The icon's drawable must be a BitmapDrawable, or the cast throws.
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 8);
    }
}
