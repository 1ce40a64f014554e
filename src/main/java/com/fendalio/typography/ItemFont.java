package com.fendalio.typography;

import android.graphics.Typeface;

/**
 * A font file in the assets. The typeface is null until it is first loaded (FontPreviewAdapter
 * loads it when it binds the font's cell).
 */
public class ItemFont {
    public String name;
    /** Asset path as Typeface.createFromAsset takes it, e.g. "fonts/DejaVuSans.ttf". */
    public String path;
    public Typeface typeface;

    public ItemFont(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
