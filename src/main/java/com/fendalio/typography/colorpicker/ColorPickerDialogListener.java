package com.fendalio.typography.colorpicker;

import android.support.annotation.ColorInt;

/**
 * Receives the colour chosen with OK, and every closing of the picker (OK, Cancel or back).
 */
public interface ColorPickerDialogListener {

    void onColorSelected(int dialogId, @ColorInt int color);

    void onDialogDismissed(int dialogId);
}
