/*
 * Shows TypographyDialog from a plain Robolectric activity through its FragmentManager, sets its
 * controls by clicking views in the dialog window, and presses Done. The added and edited
 * listeners keep the last item they got, so each test can tell which one Done reported to. An item
 * passed to edit before show fills the controls back in from that item. Font, colour-picker and
 * font-grid helpers come from FrameMakerTextTest, and statics are reset after each test.
 */
package com.fendalio.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, job 3: TypographyDialog used the way its doc describes, from an activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TypographyDialogTest {
    /**
     * Built per test, as JUnit makes a new instance of the class for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private TypographyItem added;
    private TypographyItem edited;
    private TypographyDialog dialog;

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    private void show(TypographyItem edit) {
        // A new dialog on each call; edit runs before show so the dialog opens with the item's
        // values.
        dialog = new TypographyDialog();
        dialog.setDefaultText("Hello");
        dialog.setOnTypographyAddedListener(item -> added = item);
        dialog.setOnTypographyEditedListener(item -> edited = item);
        if (edit != null) {
            dialog.edit(edit);
        }
        dialog.show(activity.getFragmentManager(), "typography");
        Waits.idle();
        assertTrue(dialog.getDialog().isShowing());
    }

    private View view(int id) {
        return dialog.getDialog().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private void done() {
        click(R.id.btnDone);
        Waits.idle();
        // Done dismisses the dialog; after idling the fragment must no longer be added.
        assertFalse(dialog.isAdded());
    }

    private EditText input() {
        return (EditText) view(R.id.edtInputText);
    }

    @Test
    public void addThenEditReportItems() {
        show(null);
        assertEquals("Hello", input().getText().toString());
        assertTrue(FrameMakerTextTest.isListFont(activity, input().getTypeface()));
        FrameMakerTextTest.tapFont((RecyclerView) view(R.id.rcvFont), 2);
        // Read after the font tap so that the size step below is measured alone.
        float start = input().getTextSize();
        click(R.id.btnIncreaseSize);
        click(R.id.btnColorPicker);
        FrameMakerTextTest.pickColor(0xFF00FF00);
        click(R.id.btnAlignLeft);
        done();
        assertNull(edited);
        assertEquals(" Hello ", added.text);
        assertEquals(0xFF00FF00, added.color);
        assertEquals(start + 2, added.size, 0.01f); // one step is 1 dp, 2 px at xhdpi
        assertSame(FrameMakerTextTest.font(activity, 2), added.typeface);
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, added.gravity);

        TypographyItem first = added;
        added = null;
        // Reopened with the first item, Done must report to edited and leave added null.
        show(first);
        assertEquals("Hello", input().getText().toString());
        assertEquals(first.color, input().getCurrentTextColor());
        assertSame(first.typeface, input().getTypeface());
        assertEquals(first.size, input().getTextSize(), 0.01f);
        assertTrue(view(R.id.btnAlignLeft).isSelected());
        assertFalse(view(R.id.btnAlignCenter).isSelected());
        // The label shows the size halved, px to dp at xhdpi; a 36 px item would show "Font Size:
        // 18".
        assertEquals("Font Size: " + (int) (first.size / 2), ((TextView) view(R.id.txtTextSize)).getText().toString());
        input().setText("Bye");
        done();
        assertNull(added);
        assertEquals(" Bye ", edited.text);
        assertEquals(first.typeface, edited.typeface);
        assertEquals(first.gravity, edited.gravity);
    }

    @Test
    public void boldItalicAndAlignmentApplyToTheText() {
        show(null);
        Typeface plain = input().getTypeface();
        // Bold and italic toggle on their own: bold, then bold with italic, then italic, then
        // neither, when the input gets back the very typeface it started with.
        click(R.id.btnFormatBold);
        assertEquals(Typeface.BOLD, input().getTypeface().getStyle());
        click(R.id.btnFormatItalic);
        assertEquals(Typeface.BOLD_ITALIC, input().getTypeface().getStyle());
        click(R.id.btnFormatBold);
        assertEquals(Typeface.ITALIC, input().getTypeface().getStyle());
        click(R.id.btnFormatItalic);
        assertSame(plain, input().getTypeface());
        // Right alignment keeps vertical centring; Center then sets Gravity.CENTER and clears the
        // right button's selected state.
        click(R.id.btnAlignRight);
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, input().getGravity());
        assertTrue(view(R.id.btnAlignRight).isSelected());
        click(R.id.btnAlignCenter);
        assertEquals(Gravity.CENTER, input().getGravity());
        assertFalse(view(R.id.btnAlignRight).isSelected());

        // an item made bold opens with Bold on, and turning Bold off gives the plain font back
        click(R.id.btnFormatBold);
        done();
        show(added);
        assertTrue(view(R.id.btnFormatBold).isSelected());
        assertFalse(view(R.id.btnFormatItalic).isSelected());
        click(R.id.btnFormatBold);
        // Turning Bold off on the reopened item gives a normal style, not bold.
        assertEquals(Typeface.NORMAL, input().getTypeface().getStyle());
    }
}
