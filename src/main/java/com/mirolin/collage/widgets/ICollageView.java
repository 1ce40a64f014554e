package com.mirolin.collage.widgets;

/**
 * An item on a collage (photo or text) with remove, done, edit and lock tools.
 */
public interface ICollageView {

    /**
     * Shows or hides the tools and the outline.
     */
    void setToolsVisible(boolean flag);

    /**
     * Takes the item off its parent and frees what it holds.
     */
    void destroy();

    String getPhotoPath();

    void setPhotoPath(String photoPath);

    /**
     * Counter-scales the tools after the item's scale changed, so they keep their size.
     */
    void reLayout();

    void setEditButtonVisible(boolean flag);

    void setOnEditClickedListener(OnEditClickedListener editClickedListener);
}
