package com.fendalio.typography;

import android.graphics.Typeface;

/**
 * A styled piece of text: what the typography tools make and a collage text item shows. The size
 * is in pixels.
 */
public class TypographyItem {
    public String text;
    public int color;
    public float size;
    public Typeface typeface;
    public int gravity;
}
