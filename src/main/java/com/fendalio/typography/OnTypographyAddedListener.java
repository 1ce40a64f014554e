package com.fendalio.typography;

/**
 * Receives a new text item when Done is pressed outside edit mode.
 */
public interface OnTypographyAddedListener {

    void onTypographyAdded(TypographyItem item);
}
