/*
 * Applies the typeface of the tapped font, looked up by position in the controller's font list, to
 * the controller's input text.
 */
package com.fendalio.typography;

import android.view.View;

class TypefaceItemClickListener implements FontItemClickListener {

    private final AddTextController controller;

    TypefaceItemClickListener(AddTextController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemFont font = controller.fonts.get(position);
        controller.inputText.setTypeface(font.typeface);
    }
}
