package com.fendalio.typography;

/**
 * Receives the changed text item when Done is pressed in edit mode.
 */
public interface OnTypographyEditedListener {

    void onTypographyEdited(TypographyItem item);
}
