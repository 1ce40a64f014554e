/*
 * Runs the real FrameMakerActivity with one landscape frame and a 200 by 150 red photo on external
 * storage, then adds and edits text through the activity's Add Text button and the overlay it
 * shows. Text items are found as CollageTextView children of the ptv view, and each item's
 * TypographyItem is compared with what the overlay's controls were set to. The static helpers for
 * fonts, the colour picker and the font grid are shared with TypographyDialogTest. Statics are
 * reset after each test.
 */
package com.fendalio.typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.galrovan.pictureframe.photoeditor.AppData;
import com.galrovan.pictureframe.photoeditor.StaticResets;
import com.galrovan.pictureframe.photoeditor.TestMediaStore;
import com.galrovan.pictureframe.photoeditor.Waits;
import com.galrovan.pictureframe.photoeditor.activities.FrameMakerActivity;
import com.galrovan.pictureframe.photoeditor.beans.FrameObject;
import com.mirolin.collage.widgets.CollageTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Issue 8, jobs 1 and 2: add and edit text on the frame maker through its Add Text button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameMakerTextTest {
    private FrameMakerActivity activity;
    private ViewGroup ptv;

    @Before
    public void startFrameMaker() throws Exception {
        FrameObject frame = null;
        for (FrameObject f : AppData.getInstance().LIST_FRAMES) {
            // The first frame with any orientation other than 1 is taken.
            if (f.orientation != 1) {
                frame = f; // landscape: the font grid gets half the screen height
                break;
            }
        }
        if (frame == null) {
            // Robolectric's AssetManager.list("frames") gives nested file paths, not the category
            // folders, so the Application finds no frames: add the landscape one it would have found.
            frame = new FrameObject("frames/Wide/wide_navy.png", 2);
            // The activity finds the frame by the Id passed in the intent, so the frame has to be
            // in the shared list before the activity is built.
            AppData.getInstance().LIST_FRAMES.add(frame);
        }
        // Written before the activity starts, so the path given as SELECTED_PHOTO already points
        // at an image file.
        File photo = TestMediaStore.writePhoto(
                new File(Environment.getExternalStorageDirectory(), "p.jpg"), 200, 150, Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameMakerActivity.class)
                .putExtra("SELECTED_FRAME", frame.Id).putExtra("SELECTED_PHOTO", photo.getPath());
        activity = Robolectric.buildActivity(FrameMakerActivity.class, intent).setup().get();
        // Lets work queued during startup run before ptv and its children are read.
        Waits.idle();
        ptv = activity.findViewById(R.id.ptv);
    }

    @After
    public void resetStatics() {
        StaticResets.afterTest();
    }

    /** The typeface the library loads for font i of the fonts asset folder (asset typefaces are cached). */
    static Typeface font(Context context, int i) {
        // Makes a new FontLoader on each call and takes entry i of its list; the assertSame checks
        // rely on the cache giving back one Typeface object per path.
        return Typeface.createFromAsset(context.getAssets(), new FontLoader(context).getFonts().get(i).path);
    }

    static boolean isListFont(Context context, Typeface typeface) {
        // Compares by reference over every font in the list, so a typeface made some other way,
        // even from the same file, doesn't count.
        for (int i = 0; i < new FontLoader(context).getFonts().size(); i++) {
            if (font(context, i) == typeface) {
                return true;
            }
        }
        return false;
    }

    /** Sets the open colour picker's sliders to argb and presses OK; returns the picker. */
    static Dialog pickColor(int argb) {
        // Takes the newest dialog, so the colour picker must be the last dialog shown when this is
        // called.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.seekAlpha)).setProgress(Color.alpha(argb));
        ((SeekBar) picker.findViewById(R.id.seekRed)).setProgress(Color.red(argb));
        ((SeekBar) picker.findViewById(R.id.seekGreen)).setProgress(Color.green(argb));
        ((SeekBar) picker.findViewById(R.id.seekBlue)).setProgress(Color.blue(argb));
        // OK applies the four slider values; for 0x80123456 that is alpha 0x80, red 0x12, green
        // 0x34 and blue 0x56. Idling lets posted work run before the caller reads the colour.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.idle();
        return picker;
    }

    static void tapFont(RecyclerView grid, int position) {
        // Idles first so the grid has laid out and bound its holders;
        // findViewHolderForAdapterPosition gives null for a position that isn't bound.
        Waits.idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private List<CollageTextView> texts() {
        List<CollageTextView> list = new ArrayList<>();
        // Only direct children of ptv are walked, in child order, so get(0) is the first text
        // added and get(1) the next.
        for (int i = 0; i < ptv.getChildCount(); i++) {
            if (ptv.getChildAt(i) instanceof CollageTextView) {
                list.add((CollageTextView) ptv.getChildAt(i));
            }
        }
        return list;
    }

    private View overlay() {
        // Read from the activity on each call; after Add Text the overlay's parent is the
        // activity's container.
        return activity.findViewById(R.id.textToolLayout);
    }

    private void click(int id) {
        overlay().findViewById(id).performClick();
    }

    /** Adds " Hello " in font 1, size +5 px and a picked colour; returns the text item's view. */
    private CollageTextView addText() {
        activity.findViewById(R.id.btnAddText).performClick();
        EditText input = overlay().findViewById(R.id.txtInputText);
        // The size is read before the steps: +5 +5 -5 leaves start + 5, which item.size is checked
        // against.
        float start = input.getTextSize();
        input.setText("Hello");
        click(R.id.btnFonts);
        tapFont((RecyclerView) overlay().findViewById(R.id.rcvFont), 1);
        click(R.id.btnIncreaseSize);
        click(R.id.btnIncreaseSize);
        click(R.id.btnDecreaseSize);
        click(R.id.btnTextColor);
        // Alpha 0x80 makes the colour half transparent, so the check below also shows the alpha
        // slider is applied.
        pickColor(0x80123456);
        assertEquals(0x80123456, input.getCurrentTextColor());
        click(R.id.btnAddDone);
        // Done hides the overlay rather than removing it, and the new item is the only text on
        // ptv.
        assertEquals(View.GONE, overlay().getVisibility());
        assertEquals(1, texts().size());
        CollageTextView view = texts().get(0);
        TypographyItem item = view.getText();
        assertEquals(" Hello ", item.text);
        assertEquals(0x80123456, item.color);
        assertEquals(start + 5, item.size, 0.01f);
        assertSame(font(activity, 1), item.typeface);
        return view;
    }

    @Test
    public void addTextThenBackClosesOverlayOnly() {
        activity.findViewById(R.id.btnAddText).performClick();
        assertSame(activity.findViewById(R.id.container), overlay().getParent());
        assertEquals(View.VISIBLE, overlay().getVisibility());
        EditText input = overlay().findViewById(R.id.txtInputText);
        // A fresh overlay shows the sample text and a font from the fonts list.
        assertEquals("Happiness is not goal,\nbut a way of life.", input.getText().toString());
        assertTrue(isListFont(activity, input.getTypeface()));
        // Back inside the overlay closes it with nothing added, so addText below finds exactly one
        // item.
        click(R.id.btnBack);

        addText();
        // The colour picker from addText is the newest dialog; any dialog shown by Back would
        // replace it and fail the assertSame below.
        Dialog picker = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btnAddText).performClick();
        assertEquals(View.VISIBLE, overlay().getVisibility());
        // With the overlay open, the activity's Back only hides the overlay: the item count stays
        // 1 and the activity doesn't finish.
        activity.onBackPressed();
        Waits.idle();
        assertEquals(View.GONE, overlay().getVisibility());
        assertEquals(1, texts().size());
        assertSame(picker, ShadowDialog.getLatestDialog()); // no close-frame-maker prompt
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editTextUpdatesTheItem() {
        CollageTextView view = addText();
        TypographyItem added = view.getText();
        // The item's own edit button reopens the overlay filled with the item's text, colour,
        // typeface and size.
        view.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.VISIBLE, overlay().getVisibility());
        EditText input = overlay().findViewById(R.id.txtInputText);
        assertEquals("Hello", input.getText().toString());
        assertEquals(added.color, input.getCurrentTextColor());
        assertSame(added.typeface, input.getTypeface());
        assertEquals(added.size, input.getTextSize(), 0.01f);

        input.setText("Bye");
        click(R.id.btnAddDone);
        assertEquals(1, texts().size());
        // The edit updates the same view in place rather than adding a second item.
        assertSame(view, texts().get(0));
        assertEquals(" Bye ", view.getText().text);
        assertEquals(added.color, view.getText().color);
    }

    @Test
    public void newTextAfterAnEditLeftWithBackIsAddedBesideTheEditedOne() {
        CollageTextView view = addText();
        view.findViewById(R.id.btnEdit).performClick();
        // Back leaves the edit unfinished; the next Add Text must then make a new item and leave "
        // Hello " unchanged.
        activity.onBackPressed();
        Waits.idle();
        activity.findViewById(R.id.btnAddText).performClick();
        ((EditText) overlay().findViewById(R.id.txtInputText)).setText("New");
        click(R.id.btnAddDone);
        assertEquals(2, texts().size());
        assertEquals(" Hello ", view.getText().text);
        assertEquals(" New ", texts().get(1).getText().text);
    }
}
