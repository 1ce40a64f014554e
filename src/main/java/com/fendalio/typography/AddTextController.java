/*
 * Runs a full-screen overlay where the user types a text item and picks its font, colour and pixel
 * size, then hands the result to an add or edit listener. The constructor loads fonts and calls
 * setupView, which inflates the overlay into the parent, works out the keyboard height and calls
 * initViews to wire the views. Clicks go through onClick. showFontList and showInputLayout swap
 * the bottom area between the font grid and the input bar. textColor, textSize and editing are
 * shared across these steps: editItem sets editing so that Done reports an edit, and hide clears
 * it.
 */
package com.fendalio.typography;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendalio.typography.colorpicker.ColorPickerDialog;
import com.fendalio.typography.colorpicker.ColorPickerDialogListener;

import java.util.List;
import java.util.Locale;
import java.util.Random;

class AddTextController implements View.OnClickListener, ColorPickerDialogListener {
    RelativeLayout rootLayout;
    EditText inputText;
    /**
     * loadFonts refills this list in place and then notifies the adapter that initViews built from
     * it.
     */
    List<ItemFont> fonts;
    Activity activity;

    private RelativeLayout parentLayout;
    private LinearLayout toolsLayout;
    private RelativeLayout inputLayout;
    private RecyclerView fontList;

    private ImageView textColorButton;
    private ImageView addDoneButton;
    private ImageView keyboardButton;
    private ImageView fontsButton;
    private ImageView increaseSizeButton;
    private ImageView decreaseSizeButton;
    private ImageView backButton;
    private ImageView actionBarDoneButton;
    private OnTypographyEditedListener editedListener;
    private OnTypographyAddedListener addedListener;

    private String defaultText;
    /**
     * Height in pixels of the tools bar, which showFontList adds on top of keyboardHeight.
     */
    private int inputAreaHeight;
    /**
     * stores the font color
     */
    private int textColor;
    /**
     * Held in pixels, because getTextSize returns pixels; every later setTextSize call therefore
     * uses COMPLEX_UNIT_PX.
     */
    private float textSize;
    /**
     * is now editing an old item
     */
    private boolean editing;
    private TypographyItem item;
    private FontPreviewAdapter fontAdapter;
    /**
     * Half the screen in fixed landscape, else the keyboard height measured so far.
     */
    int keyboardHeight = 0;
    int maxVisibleHeight = -1;

    private FontItemClickListener fontClickListener = new TypefaceItemClickListener(this);

    /**
     * A null fontDirectory leaves fonts null, so setupView falls back to the default asset folder.
     */
    AddTextController(Activity activity, RelativeLayout parent, String fontDirectory) {
        this.activity = activity;
        this.parentLayout = parent;
        if (fontDirectory != null) {
            fonts = new FontLoader(activity, fontDirectory).getFonts();
        }

        // Assigned before setupView because initViews copies it into the input field.
        defaultText = "Happiness is not goal,\nbut a way of life.";

        setupView();
    }

    /**
     * Needs rootLayout already inflated and fonts non-empty.
     */
    private void initViews() {
        inputText = (EditText) rootLayout.findViewById(R.id.txtInputText);
        if (!TextUtils.isEmpty(defaultText)) {
            inputText.setText(defaultText);
        }
        textSize = inputText.getTextSize();

        // nextInt throws when fonts is empty; with 3 fonts, idx is 0, 1 or 2, so each new overlay
        // opens in a random font.
        int idx = new Random().nextInt(fonts.size());
        String fontPath = fonts.get(idx).path;
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), fontPath);
        inputText.setTypeface(tf);

        inputText.setOnClickListener(this);
        inputText.setOnTouchListener(new DismissTouchListener(this));
        inputText.setOnKeyListener(new EnterKeyListener(this));

        toolsLayout = (LinearLayout) rootLayout.findViewById(R.id.textTools);
        inputLayout = (RelativeLayout) rootLayout.findViewById(R.id.inputLayout);
        fontList = (RecyclerView) rootLayout.findViewById(R.id.rcvFont);
        fontAdapter = new FontPreviewAdapter(activity, fonts);
        fontAdapter.setOnItemClickListener(fontClickListener);
        // Shows the font previews in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        fontList.setLayoutManager(gridLayoutManager);
        fontList.setAdapter(fontAdapter);

        textColorButton = (ImageView) rootLayout.findViewById(R.id.btnTextColor);
        textColorButton.setOnClickListener(this);
        addDoneButton = (ImageView) rootLayout.findViewById(R.id.btnAddDone);
        addDoneButton.setOnClickListener(this);
        keyboardButton = (ImageView) rootLayout.findViewById(R.id.btnKeyboard);
        keyboardButton.setOnClickListener(this);
        fontsButton = (ImageView) rootLayout.findViewById(R.id.btnFonts);
        fontsButton.setOnClickListener(this);
        increaseSizeButton = (ImageView) rootLayout.findViewById(R.id.btnIncreaseSize);
        increaseSizeButton.setOnClickListener(this);
        decreaseSizeButton = (ImageView) rootLayout.findViewById(R.id.btnDecreaseSize);
        decreaseSizeButton.setOnClickListener(this);
        backButton = (ImageView) rootLayout.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        actionBarDoneButton = (ImageView) rootLayout.findViewById(R.id.btnActionBarDone);
        actionBarDoneButton.setOnClickListener(this);
    }

    private void setupView() {

        // Without a font directory, or with an empty one, the "fonts" asset folder is listed.
        if (fonts == null || fonts.size() == 0) {
            fonts = new FontLoader(activity).getFonts();
        }

        LayoutInflater inflater = LayoutInflater.from(activity);

        // In pixels, like keyboardHeight, so the two can be summed.
        inputAreaHeight = activity.getResources().getDimensionPixelSize(R.dimen.lib_input_area_height);

        textColor = ContextCompat.getColor(activity, R.color.lib_default_text_color);

        // Inflated without attaching, so the parent supplies layout params but the view is added
        // by hand below.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_add_text, parentLayout, false);
        rootLayout.setOnTouchListener(new ConsumeTouchListener(this));
        View v = parentLayout.findViewById(R.id.textToolLayout);

        // The overlay is attached only when the parent has no view with id textToolLayout;
        // otherwise rootLayout stays detached from parentLayout.
        if (v == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParams);
            parentLayout.addView(rootLayout);
        }

        // Lets the window resize when the soft keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, content is laid out as if the navigation bar were hidden;
            // hide replaces this flag with LAYOUT_FULLSCREEN.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        int ori = activity.getRequestedOrientation();
        // Only exact SCREEN_ORIENTATION_LANDSCAPE takes this branch; any other requested value
        // goes to the measuring listener. A 1080 px tall display gives a keyboardHeight of 540.
        if (ori == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            keyboardHeight = metrics.heightPixels / 2;
        } else {
            // Portrait or an orientation the activity leaves open: the keyboard is measured.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this));
        }
        // Runs after inflation because it looks views up in rootLayout.
        initViews();
        inputText.requestFocus();
        // The overlay starts with the input bar showing and the font grid hidden.
        fontList.setVisibility(View.GONE);
    }

    /**
     * Gives the font grid the space the keyboard had. With keyboardHeight 540 and inputAreaHeight
     * 120, inputLayout becomes 660 px at the bottom, the grid fills the lowest 540 px and the
     * tools bar sits in the 120 px above it. If keyboardHeight is still 0, the grid gets no
     * height.
     */
    private void showFontList() {
        KeyboardUtils.hideKeyboard(activity);

        int layoutHeight = keyboardHeight + inputAreaHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inputLayout.setLayoutParams(params);
        inputLayout.requestLayout();

        fontList.setVisibility(View.VISIBLE);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fontList.setLayoutParams(params);
        fontList.requestLayout();

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, inputAreaHeight);
        // Positions the tools bar relative to the grid by its id.
        params.addRule(RelativeLayout.ABOVE, fontList.getId());
        toolsLayout.setLayoutParams(params);
        toolsLayout.requestLayout();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnAddDone || id == R.id.btnActionBarDone) {
            // add/done button clicked

            item = new TypographyItem();
            item.text = inputText.getText().toString();
            // Pads the text with one space on each side, so "Hi" becomes " Hi "; editItem trims
            // the padding away again.
            item.text = String.format(Locale.US, " %s ", item.text);
            item.color = textColor;
            item.size = textSize;
            item.typeface = inputText.getTypeface();
            // Reports an add only when an added listener exists and no edit is under way;
            // otherwise editedListener is called, so it must be set in those cases.
            if (addedListener != null && !editing) {
                addedListener.onTypographyAdded(item);
            } else {
                editedListener.onTypographyEdited(item);
                editing = false;
            }
            hide();
        } else if (id == R.id.btnTextColor) {

            KeyboardUtils.hideKeyboard(activity);
            showFontList();
            try {
                // Opens the colour picker with the current colour and an alpha slider, so the
                // picked colour can be translucent; the choice arrives in onColorSelected.
                ColorPickerDialog
                        .newBuilder()
                        .setOnColorPickedListener(this)
                        .setShowAlphaSlider(true)
                        .setDialogType(0)
                        .setColor(textColor)
                        .show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnKeyboard) {

            // Restores the input bar, stretches the overlay over the parent again and reopens the
            // keyboard.
            showInputLayout();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(params);
            rootLayout.requestLayout();

            KeyboardUtils.showKeyboard(activity, inputText);
        } else if (id == R.id.btnFonts) {
            showFontList();
        } else if (id == R.id.txtInputText) {
            // Tapping the text field hides the font grid and brings the input bar back.
            showInputLayout();
        } else if (id == R.id.btnIncreaseSize) {
            // Grows the text by 5 px per tap with no upper limit, for example from 48 to 53.
            textSize = textSize + 5.0f;
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (id == R.id.btnDecreaseSize) {
            // 5 px is the smallest size, so the text never vanishes.
            textSize = Math.max(textSize - 5.0f, 5.0f);
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (id == R.id.btnBack) {
            // back button clicked
            hide();
        }

    }

     @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // Applies the colour at once and stores it for the next item that Done builds.
        inputText.setTextColor(color);
        textColor = color;
    }

     @Override
    public void onDialogDismissed(int dialogId) {

    }

    boolean isShowing() {
        return rootLayout != null && rootLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns whether anything was hidden, so the caller can tell whether the overlay took the
     * event.
     */
    boolean hideIfShowing() {
        if (isShowing()) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * hide, show and the click handlers use activity, so call this only when the overlay is no
     * longer used.
     */
    void releaseActivity() {
        activity = null;
    }

    /**
     * Resets the bottom area to the input bar, raises the overlay above its siblings and focuses
     * the field with the keyboard open before making the overlay visible.
     */
    void show() {
        if (rootLayout != null) {
            showInputLayout();
            rootLayout.bringToFront();
            inputText.requestFocus();
            KeyboardUtils.showKeyboard(activity, inputText);
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    void setOnTypographyEditedListener(OnTypographyEditedListener editedListener) {
        this.editedListener = editedListener;
    }

    /**
     * Undoes the fixed height that showFontList set: the input bar wraps its content at the bottom
     * and the grid is hidden.
     */
    void showInputLayout() {
        fontList.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inputLayout.setLayoutParams(params);
    }

    /**
     * Needs activity to be non-null, since it hides the keyboard and sets the window flags.
     */
    void hide() {
        KeyboardUtils.hideKeyboard(activity);
        // Leaving the overlay, with Done, Back or the back key, ends edit mode.
        editing = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an existing item into the field so the next Done goes to editedListener. When
     * inputText is null, only item and editing are stored.
     */
    void editItem(TypographyItem item) {
        this.item = item;
        this.editing = true;

        if (inputText != null) {
            // Trim removes the spaces that Done added, along with any other leading or trailing
            // whitespace.
            inputText.setText(item.text.trim());
            inputText.setTextColor(item.color);
            textColor = item.color;
            inputText.setTypeface(item.typeface);
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.size);
            textSize = item.size;
            // Places the cursor after the last character.
            inputText.setSelection(inputText.getText().length());
        }
    }

    /**
     * Shows the fonts of the given asset folder in the font grid.
     */
    void loadFonts(String fontDirectory) {
        // Needs activity to be non-null; a folder with no fonts leaves the grid empty.
        fonts.clear();
        fonts.addAll(new FontLoader(activity, fontDirectory).getFonts());
        fontAdapter.notifyDataSetChanged();
    }

    void setOnTypographyAddedListener(OnTypographyAddedListener addedListener) {
        this.addedListener = addedListener;
    }

    /**
     * Unlike initViews, this writes the text to the field even when it is empty.
     */
    void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        if (inputText != null) {
            inputText.setText(defaultText);
        }
    }

}
