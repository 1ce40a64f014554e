/*
 * Dialog fragment for writing or editing a piece of styled text: the user types, picks a font from
 * a three-column grid, and sets size, alignment, bold or italic, and colour. Done then builds a
 * TypographyItem and hands it to the added or edited listener. Calling edit before the view is
 * created makes bindViews fill every control from that item; otherwise a random font and the
 * default text are used. Font choice, style toggles and size steps all act on the EditText
 * directly, and submit reads the final state back from it.
 */
package com.fendalio.typography;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendalio.typography.colorpicker.ColorPickerDialog;
import com.fendalio.typography.colorpicker.ColorPickerDialogListener;
import com.fendalio.typography.utils.DimensionUtils;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class TypographyDialog extends DialogFragment implements FontItemClickListener,
        View.OnClickListener, ColorPickerDialogListener {

    private OnTypographyAddedListener addedListener;
    private OnTypographyEditedListener editedListener;

    private TextView titleText;
    private TextView cancelButton;
    private TextView doneButton;
    private EditText inputText;
    private RecyclerView fontList;

    private FontPreviewAdapter fontAdapter;

    private ImageView increaseSizeButton;
    private ImageView decreaseSizeButton;
    private ImageView alignLeftButton;
    private ImageView alignCenterButton;
    private ImageView alignRightButton;
    private ImageView boldButton;
    private ImageView italicButton;
    private RelativeLayout colorPickerButton;

    /**
     * Current colour, kept in step with the input text and the picker button background; it starts
     * as the library default in onCreate.
     */
    private int textColor;
    /**
     * Text size in pixels, seeded from the EditText after binding and changed one step at a time.
     */
    private float textSize;
    /**
     * Pixels per size step; because it is static, the value set in onCreate is shared by every
     * instance.
     */
    private static float sizeStep = 5f;
    private TextView textSizeLabel;

    private TypographyItem item;

    private List<ItemFont> fonts;

    /**
     * Font last chosen without bold or italic, restored when both style toggles are off.
     */
    private Typeface currentTypeface;

    /**
     * Set by edit and cleared after an edited item is submitted; it decides which listener submit
     * calls.
     */
    private boolean editing;

    private String defaultText;

    private String sampleText;

    /**
     * Also updates the field if the view already exists; otherwise bindViews applies it, and only
     * for new items.
     */
    public void setDefaultText(String text) {
        defaultText = text;
        if (inputText != null) {
            inputText.setText(defaultText);
        }
    }

    /**
     * Takes effect only if called before the view is created, because bindViews hands it to the
     * adapter once.
     */
    public void setFontSampleText(String text){
        sampleText = text;
    }

    public void setOnTypographyAddedListener(OnTypographyAddedListener addedListener) {
        this.addedListener = addedListener;
    }

    public void setOnTypographyEditedListener(OnTypographyEditedListener editedListener) {
        this.editedListener = editedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so only Cancel or Done closes the dialog.
        setCancelable(false);
        textColor = ContextCompat.getColor(getActivity(), R.color.lib_default_text_color);
        // One dp in pixels, for example 3 px on a screen with density 3.
        sizeStep = DimensionUtils.convertDpToPixel(1f, getActivity());
    }

    /**
     * Must run before onCreateView, because the item is read only in bindViews.
     */
    public void edit(TypographyItem item) {
        this.item = item;
        editing = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_typography, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window win = dialog.getWindow();
            Point size = new Point();
            win.getWindowManager().getDefaultDisplay().getSize(size);
            // Sizes the window to 95% of the display width and 90% of its height, for example 1026
            // x 1728 on a 1080 x 1920 screen.
            win.setLayout((int) (size.x * .95), (int) (size.y * .90));
            win.setGravity(Gravity.CENTER);
        }
    }


    private void bindViews(View view) {
        cancelButton = (TextView) view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        doneButton = (TextView) view.findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);

        titleText = (TextView) view.findViewById(R.id.txtDialogTitle);

        inputText = (EditText) view.findViewById(R.id.edtInputText);

        fontList = (RecyclerView) view.findViewById(R.id.rcvFont);

        increaseSizeButton = (ImageView) view.findViewById(R.id.btnIncreaseSize);
        increaseSizeButton.setOnClickListener(this);
        decreaseSizeButton = (ImageView) view.findViewById(R.id.btnDecreaseSize);
        decreaseSizeButton.setOnClickListener(this);

        alignLeftButton = (ImageView) view.findViewById(R.id.btnAlignLeft);
        alignLeftButton.setOnClickListener(this);
        alignCenterButton = (ImageView) view.findViewById(R.id.btnAlignCenter);
        alignCenterButton.setOnClickListener(this);
        // Centre is the starting alignment; an edited item's gravity overrides it further down
        // through applyGravity.
        alignCenterButton.setSelected(true);
        alignRightButton = (ImageView) view.findViewById(R.id.btnAlignRight);
        alignRightButton.setOnClickListener(this);

        boldButton = (ImageView) view.findViewById(R.id.btnFormatBold);
        boldButton.setOnClickListener(this);

        italicButton = (ImageView) view.findViewById(R.id.btnFormatItalic);
        italicButton.setOnClickListener(this);

        colorPickerButton = (RelativeLayout) view.findViewById(R.id.btnColorPicker);
        colorPickerButton.setOnClickListener(this);

        textSizeLabel = (TextView) view.findViewById(R.id.txtTextSize);

        // A fresh font list is built each time the view is created, and the adapter, onItemClick
        // and the random pick all share this same list.
        fonts = new FontLoader(getActivity()).getFonts();
        fontAdapter = new FontPreviewAdapter(getActivity(), fonts);
        if(!TextUtils.isEmpty(sampleText)) {
            fontAdapter.setSampleText(sampleText);
        }
        fontAdapter.setOnItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        fontList.setLayoutManager(layoutManager);
        fontList.setAdapter(fontAdapter);

        // Edit path: restores text, colour, font, alignment and size, and sets the style toggles
        // from the typeface's style so updateStyle starts in step with them.
        if (item != null) {
            inputText.setText(item.text.trim());
            inputText.setTextColor(item.color);
            textColor = item.color;
            colorPickerButton.setBackgroundColor(textColor);
            inputText.setTypeface(item.typeface);
            // A NORMAL variant of the item's typeface becomes the base restored when both toggles
            // are cleared.
            currentTypeface = Typeface.create(item.typeface, Typeface.NORMAL);
            inputText.setGravity(item.gravity);
            // The item's size is in pixels, matching how submit stores textSize.
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.size);
            inputText.setSelection(inputText.getText().length());
            if(item.typeface.getStyle() == Typeface.BOLD){
                boldButton.setSelected(true);
            } else if (item.typeface.getStyle() == Typeface.ITALIC) {
                italicButton.setSelected(true);
            } else if(item.typeface.getStyle() == Typeface.BOLD_ITALIC){
                boldButton.setSelected(true);
                italicButton.setSelected(true);
            } else if(item.typeface.getStyle() == Typeface.NORMAL){
                boldButton.setSelected(false);
                italicButton.setSelected(false);
            }
            applyGravity(item.gravity);
        } else {
            if (!TextUtils.isEmpty(defaultText)) {
                inputText.setText(defaultText);
            }

            // New item: picks a random font, loads it from assets and caches it on the list entry.
            // An empty font list makes nextInt throw, so at least one font is required.
            Random random = new Random();
            int fontIndex = random.nextInt(fonts.size());
            String path = fonts.get(fontIndex).path;

            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), path);

            fonts.get(fontIndex).typeface = typeface;

            currentTypeface = typeface;

            inputText.setTypeface(typeface);
            inputText.setSelection(inputText.getText().length());
        }

        // Read after the typeface and any item size are applied, so size steps start from the size
        // actually shown, in pixels.
        textSize = inputText.getTextSize();
        updateSizeLabel();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Uses the typeface cached on the font; the adapter fills it when the cell is bound, so
        // any cell that can be tapped has one.
        Typeface typeface = fonts.get(position).typeface;
        currentTypeface = typeface;
        inputText.setTypeface(typeface);
        // Reapplies any active bold or italic on top of the newly chosen font.
        updateStyle();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnIncreaseSize) {
            increaseSize();
        } else if (id == R.id.btnDecreaseSize) {
            decreaseSize();
        } else if (id == R.id.btnDone) {
            submit();
        } else if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnAlignLeft) {
            applyGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (id == R.id.btnAlignCenter) {
            applyGravity(Gravity.CENTER);
        } else if (id == R.id.btnAlignRight) {
            applyGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (id == R.id.btnFormatBold) {
            boldButton.setSelected(!boldButton.isSelected());
            updateStyle();
        } else if (id == R.id.btnFormatItalic) {
            italicButton.setSelected(!italicButton.isSelected());
            updateStyle();
        } else if (id == R.id.btnColorPicker) {
            showColorPicker();
        }
    }

    /**
     * Applies bold, italic or both on top of the current typeface according to the two toggles;
     * with neither toggle on, it goes back to currentTypeface instead of asking for a NORMAL
     * variant of the styled one.
     */
    private void updateStyle(){
        if(boldButton.isSelected() && !italicButton.isSelected()){
            inputText.setTypeface(inputText.getTypeface(),  Typeface.BOLD);
        } else if(!boldButton.isSelected() && italicButton.isSelected()){
            inputText.setTypeface(inputText.getTypeface(),  Typeface.ITALIC);
        } else if(boldButton.isSelected() && italicButton.isSelected()){
            inputText.setTypeface(inputText.getTypeface(),  Typeface.BOLD_ITALIC);
        } else if(!boldButton.isSelected() && !italicButton.isSelected()){
            inputText.setTypeface(currentTypeface);
        }
    }

    /**
     * Selects only the alignment button whose gravity matches exactly, so any other value leaves
     * all three unselected.
     */
    private void applyGravity(int gravity) {
        alignLeftButton.setSelected(gravity == (Gravity.LEFT | Gravity.CENTER_VERTICAL));
        alignCenterButton.setSelected(gravity == Gravity.CENTER);
        alignRightButton.setSelected(gravity == (Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        inputText.setGravity(gravity);
    }

    private void submit() {
        item = new TypographyItem();
        item.text = inputText.getText().toString();
        // Pads the text with one space on each side, for example "Hi" becomes " Hi "; the edit
        // path trims it again when the item is reloaded.
        item.text = String.format(Locale.US, " %s ", item.text);
        item.color = textColor;
        item.size = textSize;
        // Font and style are read back from the EditText, so bold or italic becomes part of the
        // saved typeface.
        item.typeface = inputText.getTypeface();
        item.gravity = inputText.getGravity();

        // The added listener is used only for a new item, and only when one is set; every other
        // case goes to the edited listener and ends edit mode.
        if (addedListener != null && !editing) {
            addedListener.onTypographyAdded(item);
        } else {
            editedListener.onTypographyEdited(item);
            editing = false;
        }
        dismiss();
    }

    private void increaseSize() {
        // Grows by one step, for example from 48 px to 51 px when a step is 3 px.
        textSize += sizeStep;
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        updateSizeLabel();
    }

    private void decreaseSize() {
        // One step is the smallest size, so the text never vanishes.
        textSize = Math.max(textSize - sizeStep, sizeStep);
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        updateSizeLabel();
    }

    private void showColorPicker() {
        KeyboardUtils.hideKeyboard(getActivity());
        try {
            // The chosen colour comes back through onColorSelected.
            ColorPickerDialog.newBuilder()
                    .setOnColorPickedListener(this)
                    .setShowAlphaSlider(true)
                    .setDialogType(0)
                    .setColor(textColor)
                    .show(getActivity());
        } catch (Exception e) {
            // A failure while building or showing the picker is only logged, and the current
            // colour stays unchanged.
            e.printStackTrace();
        }
    }

    private void updateSizeLabel(){
       // Shows the size in dp, truncated, for example 50 px at density 3 gives 16.
       String text = "Font Size: " + (int)DimensionUtils.convertPixelsToDp(textSize, getActivity());
        textSizeLabel.setText(text);

    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // Updates all three colour holders together; submit reads textColor.
        inputText.setTextColor(color);
        colorPickerButton.setBackgroundColor(color);
        textColor = color;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing these flags lets the dialog window take focus and talk to the input method,
            // and SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the dialog opens.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
