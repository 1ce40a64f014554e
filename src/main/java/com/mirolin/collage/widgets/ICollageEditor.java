package com.mirolin.collage.widgets;

import android.graphics.Bitmap;

import com.fendalio.typography.TypographyItem;

/**
 * A layout that holds collage items and composes them into one bitmap.
 */
public interface ICollageEditor {

    void changeCollageBackground(String photoPath);

    void changeColorBackground(int color);

    /**
     * Hides the tools of every item.
     */
    void cleanTools();

    /**
     * Returns the item that was passed in, so calls can be chained.
     */
    ICollageView addCollage(ICollageView collageView);

    /**
     * Returns the new text item, so calls can be chained.
     */
    ICollageView addTextCollage(TypographyItem item);

    Bitmap getResultBitmap();

    /**
     * Removes the collage items.
     */
    void destroy();
}
