/*
 * Checks rules the collage widgets share: buttons are counter-scaled against their item, destroy
 * removes only collage items, a frame's size does not carry over to the next frame, and touch
 * moves stay true under an item's scale and rotation. JUnit makes a new instance for each test, so
 * each test builds its own activity to host the views. text() returns a fresh TypographyItem on
 * each call.
 */
package com.mirolin.collage.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fendalio.typography.TypographyItem;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.mirolin.collage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the collage jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CollageRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    /**
     * Sets text, size and typeface, and leaves the colour at its default.
     */
    private TypographyItem text() {
        TypographyItem item = new TypographyItem();
        item.text = " Text ";
        item.size = 40;
        item.typeface = Typeface.DEFAULT;
        return item;
    }

    /** After an item is scaled by (sx, sy), each of its buttons is scaled by (1/sx, 1/sy). */
    @Test
    public void reLayoutCounterScalesEveryButton() {
        CollageTextView text = new CollageTextView(activity);
        text.setText(text());
        // The same checks run on both item types. The text item needs its text set before it can
        // lay out.
        for (View item : new View[]{new CollageImageView(activity), text}) {
            item.setScaleX(2);
            item.setScaleY(4);
            ((ICollageView) item).reLayout();
            for (int id : new int[]{R.id.btnRemove, R.id.btnDone, R.id.btnEdit, R.id.btnLock}) {
                // Item scales of 2 and 4 give button scales of 1/2 = 0.5 and 1/4 = 0.25. The
                // tolerance absorbs float rounding.
                assertEquals(0.5f, item.findViewById(id).getScaleX(), 1e-6f);
                assertEquals(0.25f, item.findViewById(id).getScaleY(), 1e-6f);
            }
        }
    }

    /** destroy takes the collage items off both editors and leaves their other children. */
    @Test
    public void destroyRemovesOnlyCollageItems() {
        FrameMakerLayout frameMaker = new FrameMakerLayout(activity);
        // The frame maker gets a photo first, so that child 0 exists before any items are added.
        frameMaker.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (ICollageEditor editor : new ICollageEditor[]{new CollageMakerLayout(activity), frameMaker}) {
            ViewGroup group = (ViewGroup) editor;
            View own = group.getChildAt(0); // background or photo
            View other = new View(activity);
            // A plain view is added outside the collage calls, so the test can check that destroy
            // leaves it alone.
            group.addView(other);
            editor.addCollage(new CollageImageView(activity));
            editor.addTextCollage(text());
            editor.addCollage(new CollageImageView(activity));
            editor.destroy();
            // Three collage items go in and all three come out, leaving the two other children in
            // their original order.
            assertEquals(2, group.getChildCount());
            assertSame(own, group.getChildAt(0));
            assertSame(other, group.getChildAt(1));
        }
    }

    /** A frame set after one of another shape fits the parent as it did on a fresh layout. */
    @Test
    public void aLaterFrameFitsTheParentNotTheEarlierFrame() {
        RelativeLayout parent = new RelativeLayout(activity);
        FrameMakerLayout layout = new FrameMakerLayout(activity);
        // -1 is MATCH_PARENT on both axes, so the layout's size comes from how the frame fits the
        // parent.
        parent.addView(layout, new RelativeLayout.LayoutParams(-1, -1));
        activity.setContentView(parent);
        Waits.idle();
        layout.setFrame(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        Waits.idle();
        // The size after the first tall frame is the reference. A wide frame set in between must
        // not change how the second tall frame fits.
        int w = layout.getWidth(), h = layout.getHeight();
        layout.setFrame(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        Waits.idle();
        layout.setFrame(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        Waits.idle();
        assertEquals(w, layout.getWidth());
        assertEquals(h, layout.getHeight());
    }

    /**
     * A scaled and turned item follows the finger on screen (events reach it through its parent), and
     * lifting one of two fingers does not make it jump.
     */
    @Test
    public void transformedItemFollowsTheFingerAndKeepsPlaceWhenAFingerLifts() {
        CollageMakerLayout layout = new CollageMakerLayout(activity);
        activity.setContentView(layout);
        View item = (View) layout.addTextCollage(text());
        Waits.idle();
        item.setScaleX(1.5f);
        item.setScaleY(1.5f);
        item.setRotation(60);
        // center maps the item's middle through its scale and rotation into the layout's
        // coordinates, so the touch starts on the item as drawn.
        float[] c = Touches.center(item);
        // Events are sent to the layout and reach the item through its parent's dispatch. A (30,
        // -20) move must become exactly that translation, unaffected by the 1.5 scale or the
        // 60-degree turn.
        Touches.drag(layout, c[0], c[1], 30, -20);
        assertEquals(30f, item.getTranslationX(), 0.01f);
        assertEquals(-20f, item.getTranslationY(), 0.01f);

        c = Touches.center(item);
        // The first finger goes down at (c0-10, c1), a second finger comes and goes, and then the
        // first finger moves to (c0+5, c1+5), a step of (15, 5). The translation goes from (30,
        // -20) to (45, -15), so the step is measured from that finger alone.
        Touches.send(layout, MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
        Touches.send(layout, Touches.POINTER_2_DOWN, c[0] - 10, c[1], c[0] + 10, c[1]);
        Touches.send(layout, Touches.POINTER_2_UP, c[0] - 10, c[1], c[0] + 10, c[1]);
        Touches.send(layout, MotionEvent.ACTION_MOVE, c[0] + 5, c[1] + 5);
        assertEquals(45f, item.getTranslationX(), 0.01f);
        assertEquals(-15f, item.getTranslationY(), 0.01f);
    }
}
