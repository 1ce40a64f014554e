package com.mirolin.collage.widgets;

/**
 * Called when the edit button of a collage item is clicked.
 */
public interface OnEditClickedListener {

    void onEditClicked(ICollageView iCollageView);
}
