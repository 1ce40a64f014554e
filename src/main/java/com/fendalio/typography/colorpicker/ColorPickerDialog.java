package com.fendalio.typography.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.fendalio.typography.R;

/**
 * A plain colour picker: red, green and blue sliders (and alpha when asked) starting at the given
 * colour, a swatch of the colour, and OK and Cancel. OK reports the colour; every closing reports
 * onDialogDismissed.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener,
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    /** The id reported to the listener; the builder has no setter for it, so it is always 0. */
    private static final int DIALOG_ID = 0;

    private final ColorPickerDialogListener listener;
    private final View swatch;
    private final SeekBar alphaBar;
    private final SeekBar redBar;
    private final SeekBar greenBar;
    private final SeekBar blueBar;

    public static Builder newBuilder() {
        return new Builder();
    }

    private ColorPickerDialog(Builder builder, Activity activity) {
        listener = builder.listener;

        View view = LayoutInflater.from(activity).inflate(R.layout.typo_color_picker, null);
        swatch = view.findViewById(R.id.colorSwatch);
        alphaBar = (SeekBar) view.findViewById(R.id.seekAlpha);
        redBar = (SeekBar) view.findViewById(R.id.seekRed);
        greenBar = (SeekBar) view.findViewById(R.id.seekGreen);
        blueBar = (SeekBar) view.findViewById(R.id.seekBlue);
        // With the alpha row hidden, the starting colour's alpha is kept.
        view.findViewById(R.id.alphaRow).setVisibility(builder.showAlphaSlider ? View.VISIBLE : View.GONE);

        alphaBar.setProgress(Color.alpha(builder.color));
        redBar.setProgress(Color.red(builder.color));
        greenBar.setProgress(Color.green(builder.color));
        blueBar.setProgress(Color.blue(builder.color));
        alphaBar.setOnSeekBarChangeListener(this);
        redBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);
        swatch.setBackgroundColor(getColor());

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.typo_pick_color)
                .setView(view)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @ColorInt
    private int getColor() {
        return Color.argb(alphaBar.getProgress(), redBar.getProgress(), greenBar.getProgress(),
                blueBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** OK pressed. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onColorSelected(DIALOG_ID, getColor());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDialogDismissed(DIALOG_ID);
        }
    }

    public static final class Builder {
        private ColorPickerDialogListener listener;
        private boolean showAlphaSlider;
        @ColorInt
        private int color = Color.BLACK;

        Builder() {
        }

        public Builder setOnColorPickedListener(ColorPickerDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            this.showAlphaSlider = showAlphaSlider;
            return this;
        }

        /** Only type 0 exists (sliders for any colour), so the type does not change the dialog. */
        public Builder setDialogType(int dialogType) {
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /** Builds the picker and shows it over the activity. */
        public void show(Activity activity) {
            new ColorPickerDialog(this, activity);
        }
    }
}
