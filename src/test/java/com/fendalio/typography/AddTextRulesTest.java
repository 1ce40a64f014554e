/*
 * Drives AddTextController directly inside a bare Robolectric activity, clicking its buttons
 * through rootLayout and reading what its added and edited listeners report into two fields. Each
 * test checks one rule the add and edit paths depend on: padding and trimming of the text, the 5
 * px size step, and the font grid height taken from the keyboard. StaticResets runs after every
 * test so statics set here don't reach the next test.
 */
package com.fendalio.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galrovan.pictureframe.photoeditor.StaticResets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;

/** Issue 8: the rules the add/edit jobs rest on, on the overlay's controller. */
@RunWith(RobolectricTestRunner.class)
public class AddTextRulesTest {
    private AddTextController controller;
    private TypographyItem added;
    private TypographyItem edited;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        controller = new AddTextController(activity, container, null);
        // Each listener only keeps the last item it got, so a test can set a field to null and
        // then see whether a later click reported to it.
        controller.setOnTypographyAddedListener(item -> added = item);
        controller.setOnTypographyEditedListener(item -> edited = item);
    }

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    /**
     * Looks the button up under rootLayout on every call; performClick runs its click listener
     * directly.
     */
    private void click(int id) {
        controller.rootLayout.findViewById(id).performClick();
    }

    @Test
    public void textIsPaddedOnDoneAndTrimmedOnEdit() {
        // The two inner spaces stay as typed; only the ends are padded, so "Hi  there" becomes "
        // Hi  there " with one space on each side.
        controller.inputText.setText("Hi  there");
        click(R.id.btnActionBarDone);
        assertEquals(" Hi  there ", added.text);

        added.color = Color.GREEN; // not the colour last used
        // Opening the item for edit shows the text without the padding spaces.
        controller.editItem(added);
        assertEquals("Hi  there", controller.inputText.getText().toString());
        TypographyItem first = added;
        added = null;
        // With an item under edit, Done reports to the edited listener only, so added stays null.
        click(R.id.btnAddDone);
        assertNull(added);
        assertEquals(" Hi  there ", edited.text);
        assertEquals(Color.GREEN, edited.color);

        // Done has left edit mode: the next Done adds again
        click(R.id.btnAddDone);
        assertEquals(first.text, added.text);
    }

    @Test
    public void sizeStepsAreFivePixels() {
        float start = controller.inputText.getTextSize();
        // From start, one step up and two down: start + 5 - 5 - 5 = start - 5, which is also what
        // Done stores in the item.
        click(R.id.btnIncreaseSize);
        assertEquals(start + 5, controller.inputText.getTextSize(), 0.01f);
        click(R.id.btnDecreaseSize);
        click(R.id.btnDecreaseSize);
        assertEquals(start - 5, controller.inputText.getTextSize(), 0.01f);
        click(R.id.btnAddDone);
        assertEquals(start - 5, added.size, 0.01f);

        // editing steps from the item's size
        added.size = 40f;
        // The edit starts from the item's 40 px rather than the input's current size, so one step
        // up gives 45.
        controller.editItem(added);
        assertEquals(40f, controller.inputText.getTextSize(), 0.01f);
        click(R.id.btnIncreaseSize);
        click(R.id.btnAddDone);
        assertEquals(45f, edited.size, 0.01f);
    }

    @Test
    public void fontGridTakesTheKeyboardHeightWhenTheOrientationIsLeftOpen() {
        ViewTreeObserver observer = controller.rootLayout.getViewTreeObserver();
        // The first layout pass sees the full-height frame; the second, after the display is made
        // 300 px shorter, is what the test expects the controller to read as a 300 px keyboard.
        observer.dispatchOnGlobalLayout();
        // the keyboard comes up: Robolectric gives the display size as the visible frame
        Display display = ShadowDisplay.getDefaultDisplay();
        Shadows.shadowOf(display).setHeight(display.getHeight() - 300);
        observer.dispatchOnGlobalLayout();
        click(R.id.btnFonts);
        assertEquals(300, controller.rootLayout.findViewById(R.id.rcvFont).getLayoutParams().height);
    }
}
